/*
 * Declares one Retrofit call that posts a token and a card_token as form fields to a v1 payment
 * path. It returns the shared BaseResponse wrapped in a Response, which the caller checks for
 * success.
 */
package co.th.udrinkidrive.datasource.remote.services

import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface CardOmiseServices {

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v1/payment/customer/card")
    suspend fun addCardToken(
        @Field(value = "token") token: String,
        @Field(value = "card_token") cardToken: String
    ): Response<BaseResponse>
}
