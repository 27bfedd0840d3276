/*
 * Hourly trip lengths, each pairing an hour count with a request string such as "FOUR_HOUR".
 */
package co.th.udrinkidrive.datasource.local.model.trip

enum class TRIPBYHOUR(val num: Int, val params : String){
    FOUR(4, "FOUR_HOUR"),
    EIGHT(8, "EIGHT_HOUR"),
    TWELVE(12, "TWELVE_HOUR");
}
