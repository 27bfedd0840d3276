package co.th.udrinkidrive.datasource.local.entity.state

/**
 * Room saves these by constant name, so renaming one breaks rows already stored.
 */
enum class TripState {
    STANDBY, BOOKED, ACCEPTED, ARRIVED, BEGIN, DRIVE, DROP, CONTINUE, FINISHED, CANCELLED
}
