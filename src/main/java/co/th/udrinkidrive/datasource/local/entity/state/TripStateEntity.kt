/*
 * Room row for the current trip, with one column per property; the DAO only ever reads _id 0,
 * which the default _id gives.
 */
package co.th.udrinkidrive.datasource.local.entity.state

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field except _id is mutable and either nullable or defaulted, so a trip can be built from
 * partial data; trip_state starts at STANDBY and hasReviewed at false.
 */
@Entity(tableName = "tbl_trip")
data class TripStateEntity(
    @PrimaryKey(autoGenerate = false) val _id: Long = 0L,
    var message: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var image_url: String? = null,
    var sex_id: Int? = null,
    var payment_type: String? = null,
    var price: Int? = null,
    var price_final: Int? = null,
    var trip_id: String? = null,
    var pickup_time: String? = null,
    var trip_duration: Int? = null,
    var cost_wait: Int? = null,
    var wait_time: Int? = null,
    var show_waiting_info: Boolean? = null,
    var distance: Int? = null,
    var status: String? = null,
    var phone_no: String? = null,
    var rating_avg: Int? = null,
    var driver_lat: String? = null,
    var duration: String? = null,

    var trip_state: TripState = TripState.STANDBY,
    var hasReviewed : Boolean = false,
)
