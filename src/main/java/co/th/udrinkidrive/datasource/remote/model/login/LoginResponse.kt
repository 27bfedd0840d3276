/*
 * Gson model of a login reply: the base response fields plus a list of login results.
 */
package co.th.udrinkidrive.datasource.remote.model.login

import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import com.google.gson.annotations.SerializedName

class LoginResponse : BaseResponse() {
    @SerializedName("data")
    var data: ArrayList<LoginResult>? = null
}
