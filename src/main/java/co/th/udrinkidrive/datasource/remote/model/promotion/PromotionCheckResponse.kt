/*
 * Holds the result of a promotion check as parsed by Gson, adding discount fields to the common
 * BaseResponse.
 */
package co.th.udrinkidrive.datasource.remote.model.promotion

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import com.google.gson.annotations.SerializedName

class PromotionCheckResponse : BaseResponse() {
    @SerializedName("discount")
    var discount: String? = null

    /**
     * The discount key is kept as text, while discount_num is numeric; either stays null when its
     * key is absent.
     */
    @SerializedName("discount_num")
    var discount_num: Int? = null

    @SerializedName("type")
    var type: String? = null
}
