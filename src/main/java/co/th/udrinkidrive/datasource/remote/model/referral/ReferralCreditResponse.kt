/*
 * Parses the referral credit reply: a code string plus integer credit and discount, on top of
 * BaseResponse.
 */
package co.th.udrinkidrive.datasource.remote.model.referral

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import com.google.gson.annotations.SerializedName

class ReferralCreditResponse : BaseResponse() {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("credit")
    var credit: Int? = null

    @SerializedName("discount")
    var discount: Int? = null
}
