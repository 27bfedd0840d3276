/*
 * Holds one tip amount option and whether the user has picked it.
 */
package co.th.udrinkidrive.datasource.local.model.trip.finish

data class DriverTip ( val amount: Int, var isSelect: Boolean = false )
