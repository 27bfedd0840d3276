/*
 * Gson model of a profile reply: the base fields, a top-level image_url and a nested
 * ProfileResult.
 */
package co.th.udrinkidrive.datasource.remote.model.profile

import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import com.google.gson.annotations.SerializedName

class ProfileResponse : BaseResponse() {
    @SerializedName("image_url")
    var image_url: String? = null

    @SerializedName("data")
    var data: ProfileResult? = null
}
