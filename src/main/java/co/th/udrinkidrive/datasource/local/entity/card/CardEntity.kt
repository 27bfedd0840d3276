/*
 * Room row for one saved card, keyed by its string id; isDefault is false unless set.
 */
package co.th.udrinkidrive.datasource.local.entity.card

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "card")
data class CardEntity(
    @PrimaryKey val id: String,
    var brand: String,
    var card_num: String,
    var isDefault: Boolean = false
)
