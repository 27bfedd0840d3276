/*
 * Wraps a created trip's id together with a nested TripDetailResponse read from the "input" key.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import com.google.gson.annotations.SerializedName

class AddTripResponse : BaseResponse() {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("input")
    var input: TripDetailResponse? = null
}
