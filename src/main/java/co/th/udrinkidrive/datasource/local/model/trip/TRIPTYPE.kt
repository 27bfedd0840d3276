/*
 * Names the two kinds of trip: by distance or by hour.
 */
package co.th.udrinkidrive.datasource.local.model.trip

enum class TRIPTYPE(){
    DISTANCE,
    HOUR;
}
