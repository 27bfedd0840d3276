/*
 * Reply to OTP verification with nothing beyond the BaseResponse fields.
 */
package co.th.udrinkidrive.datasource.remote.model.otp

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

class OTPVerifyResponse : BaseResponse()
