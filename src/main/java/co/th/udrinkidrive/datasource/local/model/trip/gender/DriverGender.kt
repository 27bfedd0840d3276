/*
 * Pairs a Gender with a selection flag; both can be changed after construction.
 */
package co.th.udrinkidrive.datasource.local.model.trip.gender

class DriverGender (isSelect: Boolean, type: Gender) {
  var type: Gender = type
  var isSelect: Boolean = isSelect
}
