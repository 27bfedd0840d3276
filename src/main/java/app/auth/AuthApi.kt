/*
 * Declares the suspending sign-in, registration, OTP and password calls. Each returns a Resource:
 * Success carries the response model and Failure carries a throwable. The calls that have no model
 * of their own return Resource<out BaseResponse>, so an implementation may return any BaseResponse
 * subtype.
 */
package app.auth

import app.result.Resource
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.login.LoginResponse
import co.th.udrinkidrive.datasource.remote.model.otp.OTPRequestResponse
import co.th.udrinkidrive.datasource.remote.model.otp.OTPVerifyResponse
import co.th.udrinkidrive.datasource.remote.model.register.RegisterResponse

interface AuthApi {

    /**
     * deviceId goes with the credentials here, as it does in the Facebook and both register calls.
     */
    suspend fun loginWithPassword(
        username : String,
        password : String,
        deviceId : String
    ) : Resource<LoginResponse>

    /**
     * Takes referCode and the code, not the phone number that requestOtp receives.
     */
    suspend fun verifyOtp(
        referCode: String,
        otp: String,
    ) : Resource<OTPVerifyResponse>

    /**
     * Unlike loginWithPassword, this signs in with the Facebook id and token, and also sends the e-mail.
     */
    suspend fun loginWithFacebook(
        facebookId: String,
        facebookToken: String,
        deviceId: String,
        email : String
    ) : Resource<LoginResponse>

    /**
     * Every field is a non-null String, including dob and gender, so a caller needs a value for
     * each of them.
     */
    suspend fun register(
        phone: String,
        password: String,
        firstName : String,
        lastName : String,
        email :String,
        dob : String,
        gender : String,
        deviceId : String,
        referralCode: String
    ) : Resource<RegisterResponse>

    /**
     * Takes the same fields as register plus the Facebook id and token, so keep both parameter lists in
     * step.
     */
    suspend fun registerExtended(
        phone: String,
        password: String,
        firstName : String,
        lastName : String,
        email :String,
        dob : String,
        gender : String,
        deviceId : String,
        referralCode: String,
        facebookId : String,
        facebookToken : String
    ) : Resource<RegisterResponse>

    suspend fun requestOtp(
        phone: String,
    ) : Resource<OTPRequestResponse>


    suspend fun forgotPassword(
        email : String
    ) : Resource<out BaseResponse>

    /**
     * Only the old and new passwords are passed; no account identifier is sent.
     */
    suspend fun changePassword(
        oldPassword : String,
        newPassword : String
    ) : Resource<out BaseResponse>


}
