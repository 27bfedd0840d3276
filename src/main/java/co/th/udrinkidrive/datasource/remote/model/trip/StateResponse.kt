/*
 * Holds a trip state poll: an integer state plus a list of StateStatus entries under "data",
 * either of which may be null.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class StateResponse : BaseResponse() {
    @SerializedName("state")
    var state: Int? = null

    @SerializedName("data")
    var data: ArrayList<StateStatus>? = null
}
