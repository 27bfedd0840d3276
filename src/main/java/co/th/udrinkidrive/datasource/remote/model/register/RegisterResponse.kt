/*
 * Carries the registration reply, reading customer_id and api_token as strings; either stays null
 * if the server omits it.
 */
package co.th.udrinkidrive.datasource.remote.model.register

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import com.google.gson.annotations.SerializedName

class RegisterResponse : BaseResponse() {
    @SerializedName("customer_id")
    var customer_id: String? = null

    @SerializedName("api_token")
    var api_token: String? = null
}
