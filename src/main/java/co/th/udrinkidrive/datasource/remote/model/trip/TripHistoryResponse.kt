/*
 * Wraps the trip history list of TripHistoryDetail rows under "data", which is null when the key
 * is absent.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class TripHistoryResponse : BaseResponse() {
    @SerializedName("data")
    var data: ArrayList<TripHistoryDetail>? = null
}
