/*
 * Reply to an OTP request. It adds refer_code, the same JSON key that OTPVerifyBody sends.
 */
package co.th.udrinkidrive.datasource.remote.model.otp

import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import com.google.gson.annotations.SerializedName

class OTPRequestResponse : BaseResponse() {
    @SerializedName("refer_code")
    var refer_code: String? = null
}
