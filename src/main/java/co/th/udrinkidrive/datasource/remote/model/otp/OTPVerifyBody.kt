/*
 * Request body for OTP verification carrying a refer_code and an otp, both non-null.
 */
package co.th.udrinkidrive.datasource.remote.model.otp

import com.google.gson.annotations.SerializedName

class OTPVerifyBody(
    @field:SerializedName("refer_code")
    var refer_code: String,
    @field:SerializedName("otp")
    var otp: String
)
