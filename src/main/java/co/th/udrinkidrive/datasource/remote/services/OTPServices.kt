/*
 * Requests and verifies a one-time password. Unlike the form-encoded services, both calls send a
 * body object that the Retrofit converter turns into the request body, declared as JSON. Both
 * return typed responses wrapped in Response.
 */
package co.th.udrinkidrive.datasource.remote.services

import co.th.udrinkidrive.datasource.remote.model.otp.OTPRequestBody
import co.th.udrinkidrive.datasource.remote.model.otp.OTPRequestResponse
import co.th.udrinkidrive.datasource.remote.model.otp.OTPVerifyBody
import co.th.udrinkidrive.datasource.remote.model.otp.OTPVerifyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OTPServices {

    @Headers("Content-Type: application/json")
    @POST("/api/v1/otp")
    suspend fun otpRequest(@Body body: OTPRequestBody): Response<OTPRequestResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/v1/otp/verify")
    suspend fun otpVerify(@Body body: OTPVerifyBody): Response<OTPVerifyResponse>

}
