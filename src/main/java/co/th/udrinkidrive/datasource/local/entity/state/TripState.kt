package co.th.udrinkidrive.datasource.local.entity.state

/**
 * TripStateConverter stores these by position, so reordering them breaks rows already stored.
 */
enum class TripState {
    STANDBY, BOOKED, ACCEPTED, ARRIVED, BEGIN, DRIVE, DROP, CONTINUE, FINISHED, CANCELLED
}
