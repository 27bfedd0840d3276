/*
 * Request body carrying the phone number for an OTP request.
 */
package co.th.udrinkidrive.datasource.remote.model.otp

import com.google.gson.annotations.SerializedName

class OTPRequestBody(
    @field:SerializedName("phone")
    var phone: String
)
