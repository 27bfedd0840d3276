/*
 * Card entry with a selection flag; id is fixed, and the other fields can change.
 */
package co.th.udrinkidrive.datasource.local.model.trip.card

class SelectedCard(
    val id: String,
    var brand: String,
    var card_num: String,
    var isSelect: Boolean
)
