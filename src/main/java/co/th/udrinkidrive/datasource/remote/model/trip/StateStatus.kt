/*
 * Models one status record for a trip, which Gson fills and toTripStateEntity later copies onto a
 * TripStateEntity.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import com.google.gson.annotations.SerializedName

/**
 * rating_avg is a Double, since an average such as 4.5 has a fractional part. Every
 * field is nullable so toTripStateEntity can skip keys absent from a response.
 */
class StateStatus {
    @SerializedName("cost_wait")
    var cost_wait: Int? = null

    @SerializedName("distance")
    var distance: Int? = null

    /**
     * The driver_lat value stays a String here and is passed through as-is; no numeric parsing
     * happens in this model.
     */
    @SerializedName("driver_lat")
    var driver_lat: String? = null

    /**
     * The duration value is kept as text, while trip_duration on its own key is an Int; the mapper
     * copies each one unchanged.
     */
    @SerializedName("duration")
    var duration: String? = null

    @SerializedName("first_name")
    var first_name: String? = null

    @SerializedName("image_url")
    var image_url: String? = null

    @SerializedName("last_name")
    var last_name: String? = null

    @SerializedName("payment_type")
    var payment_type: String? = null

    @SerializedName("phone_no1")
    var phone_no1: String? = null

    @SerializedName("pickup_time")
    var pickup_time: String? = null

    @SerializedName("price")
    var price: Int? = null

    @SerializedName("price_final")
    var price_final: Int? = null

    @SerializedName("rating_avg")
    var rating_avg: Double? = null

    @SerializedName("sex_id")
    var sex_id: Int? = null

    /**
     * The show_waiting_info field is a nullable Boolean, so absent, false and true are three
     * distinct cases; only a non-null value reaches the entity.
     */
    @SerializedName("show_waiting_info")
    var show_waiting_info: Boolean? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("trip_duration")
    var trip_duration: Int? = null

    @SerializedName("trip_id")
    var trip_id: String? = null

    @SerializedName("wait_time")
    var wait_time: Int? = null
}
