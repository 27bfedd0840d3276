/*
 * Marks where a TripLocation came from; TripLocation defaults to CURRENTLOCATION.
 */
package co.th.udrinkidrive.datasource.local.model.trip

enum class LOCATIONSOURCE{
    CURRENTLOCATION,
    USER;
}
