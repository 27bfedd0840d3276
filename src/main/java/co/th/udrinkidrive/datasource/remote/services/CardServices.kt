/*
 * Describes the customer card calls: adding a card from raw card details, listing cards, deleting
 * one, choosing a default and checking availability. Each is a form-encoded POST that carries the
 * api_token field, so even the read-only list call is a POST. Each returns a raw Response whose
 * status the caller checks.
 */
package co.th.udrinkidrive.datasource.remote.services

import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.card.AddCardResponse
import co.th.udrinkidrive.datasource.remote.model.card.CardListResponse
import co.th.udrinkidrive.datasource.remote.model.card.DefaultCardResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface CardServices {

    /**
     * All card details, including the expiry month and year, are passed as strings and sent as
     * given. The CVV goes under the security_code key.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/add-card")
    suspend fun addCard(
        @Field(value = "api_token") apiToken: String,
        @Field(value = "card_name") cardName: String,
        @Field(value = "card_number") cardNumber: String,
        @Field(value = "card_expiration_month") cardExpMonth: String,
        @Field(value = "card_expiration_year") cardExpYear: String,
        @Field(value = "security_code") cvv: String
    ): Response<AddCardResponse>

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v2/customer/cards")
    suspend fun getCardList(
        @Field(value = "api_token") apiToken: String
    ): Response<CardListResponse>

    /**
     * Takes the card_id form field, the same key defaultCard uses.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v2/customer/delete-card")
    suspend fun deleteCard(
        @Field(value = "api_token") apiToken: String,
        @Field(value = "card_id") cardId: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v2/customer/set-default-card")
    suspend fun defaultCard(
        @Field(value = "api_token") apiToken: String,
        @Field(value = "card_id") cardId: String
    ): Response<DefaultCardResponse>

    /**
     * Sends omise_card_id, a different key from the card_id used by deleteCard and defaultCard.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v2/customer/check-card-available")
    suspend fun checkCardAvailable(
        @Field(value = "api_token") apiToken: String,
        @Field(value = "omise_card_id") omiseCardId: String
    ): Response<BaseResponse>
}
