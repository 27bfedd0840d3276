/*
 * Describes, for Retrofit, the customer account calls: password and Facebook login, two
 * registration variants, password change and password reset. Every method is a suspend function
 * that sends its arguments as form fields and returns the raw Response. An HTTP error status
 * therefore arrives as a Response that the caller must check with isSuccessful, not as an
 * exception. Network failures are still thrown. Login and registration return typed bodies, while
 * password change and reset return the shared BaseResponse.
 */
package co.th.udrinkidrive.datasource.remote.services

import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.login.LoginResponse
import co.th.udrinkidrive.datasource.remote.model.register.RegisterResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthService {

    /**
     * appSource defaults to android but comes before the required appVersion. A caller that wants
     * the default must therefore pass appVersion by name.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/login")
    suspend fun Login(
        @Field(value = "username") username: String,
        @Field(value = "password") password: String,
        @Field(value = "gcm_id") gcmId: String,
        @Field(value = "app_source") appSource: String = "android",
        @Field(value = "app_version") appVersion: String
    ): Response<LoginResponse>

    /**
     * The email argument is sent under the username key, the same key Login uses for its username.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/login-facebook")
    suspend fun LoginWithFacebook(
        @Field(value = "facebook_id") facebookId: String,
        @Field(value = "facebook_token") facebookToken: String,
        @Field(value = "gcm_id") gcmId: String,
        @Field(value = "username") email: String,
        @Field(value = "app_source") appSource: String = "android",
        @Field(value = "app_version") appVersion: String
    ): Response<LoginResponse>

    /**
     * Posts to the same register path as RegisterFacebook; only the Facebook fields differ.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/register")
    suspend fun RegisterEmail(
        @Field(value = "firstname") firstname: String,
        @Field(value = "lastname") lastname: String,
        @Field(value = "gender") gender: String,
        @Field(value = "email") email: String,
        @Field(value = "birthday") birthdate: String,
        @Field(value = "password") password: String,
        @Field(value = "mobileno") mobileno: String,
        @Field(value = "apple_id") appleId: String,
        @Field(value = "gcm_id") gcmID: String
    ): Response<RegisterResponse>

    /**
     * Uses the same register path and fields as RegisterEmail, plus facebook_id and
     * facebook_token. No parameter has a default, so every field is always sent.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/register")
    suspend fun RegisterFacebook(
        @Field(value = "firstname") firstname: String,
        @Field(value = "lastname") lastname: String,
        @Field(value = "gender") gender: String,
        @Field(value = "email") email: String,
        @Field(value = "birthday") birthdate: String,
        @Field(value = "password") password: String,
        @Field(value = "mobileno") mobileno: String,
        @Field(value = "apple_id") appleID: String,
        @Field(value = "facebook_id") facebookId: String,
        @Field(value = "facebook_token") facebookToken: String,
        @Field(value = "gcm_id") gcmId: String,
    ): Response<RegisterResponse>

    /**
     * The session token is sent as the api_token form field, not as a header. current and new
     * carry the old and the replacement password.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/change-password")
    suspend fun changePassword(
        @Field(value = "api_token") apiToken: String,
        @Field(value = "current") current: String,
        @Field(value = "new") new: String
    ): Response<BaseResponse>

    /**
     * Needs only the email field; no api_token is sent.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/forgot-password")
    suspend fun ForgotPassword(@Field(value = "email") email: String): Response<BaseResponse>
}
