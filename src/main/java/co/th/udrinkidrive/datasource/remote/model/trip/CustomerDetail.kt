/*
 * Describes the customer on a trip; unlike most models here, its JSON keys are camelCase and match
 * the property names exactly.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import com.google.gson.annotations.SerializedName

class CustomerDetail {
    /**
     * The gender, preferredDriverGender and registerSource fields are raw integer codes, kept
     * nullable so a missing key reads as null instead of zero.
     */
    @SerializedName("gender")
    var gender: Int? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("imei")
    var imei: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("paymentType")
    var paymentType: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("preferredDriverGender")
    var preferredDriverGender: Int? = null

    @SerializedName("registerSource")
    var registerSource: Int? = null

    @SerializedName("transmission")
    var transmission: String? = null
}
