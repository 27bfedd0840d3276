/*
 * Gives the full detail of one trip: reference number, dates, from, to and stop locations, the
 * customer, and integer price figures.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class TripDetailResponse {
    /**
     * The runningNumber, dateCreated and pickupDate values arrive as strings; this class does no
     * date parsing.
     */
    @SerializedName("runningNumber")
    var runningNumber: String? = null

    @SerializedName("dateCreated")
    var dateCreated: String? = null

    @SerializedName("pickupDate")
    var pickupDate: String? = null

    @SerializedName("distance")
    var distance: Int? = null

    @SerializedName("fromLocation")
    var fromLocation: LocationAddress? = null

    @SerializedName("toLocation")
    var toLocation: LocationAddress? = null

    @SerializedName("stopsLocation")
    var stopsLocation: ArrayList<LocationAddress>? = null

    @SerializedName("customer")
    var customer: CustomerDetail? = null

    /**
     * The priceNet, discountPromotion and priceDistance fields are separate Ints; no relation
     * among them is computed here.
     */
    @SerializedName("priceNet")
    var priceNet: Int? = null

    @SerializedName("discountPromotion")
    var discountPromotion: Int? = null

    @SerializedName("priceDistance")
    var priceDistance: Int? = null
}
