/*
 * One trip history row with source, destination, price and pickup date.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import com.google.gson.annotations.SerializedName

class TripHistoryDetail {
    @SerializedName("destination")
    var destination: String? = null

    /**
     * Gson reads either pickup_date or pickup_time into this field; if both appear, the last one
     * in the JSON wins, and writing uses pickup_date.
     */
    @SerializedName(value = "pickup_date", alternate = ["pickup_time"])
    var pickup_date: String? = null

    @SerializedName("price")
    var price: Int? = null

    @SerializedName("source")
    var source: String? = null
}
