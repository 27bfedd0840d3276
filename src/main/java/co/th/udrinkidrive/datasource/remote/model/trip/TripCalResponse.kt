/*
 * Fare calculation reply with integer distance, price and outzone values added to BaseResponse.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import com.google.gson.annotations.SerializedName

class TripCalResponse : BaseResponse() {

    @SerializedName("distance")
    var distance: Int? = null

    @SerializedName("price")
    var price: Int? = null

    /**
     * With no SerializedName, Gson matches total_price through its field naming policy applied to
     * the property name.
     */
    var total_price: Int? = null

    @SerializedName("outzone")
    var outzone: Int? = null
}
