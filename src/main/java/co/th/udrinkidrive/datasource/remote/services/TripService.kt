/*
 * Describes the trip calls: reading trip state, pricing a route, booking a trip either normally or
 * by the hour, checking a promotion, cancelling, rating the driver with or without a tip, and
 * fetching the service boundary. Pricing sends a JSON body and the other POSTs are form-encoded.
 * getBoundary is a GET that carries its token in the Authorization header. Each method returns a
 * raw Response, so HTTP errors must be read from its status rather than caught.
 */
package co.th.udrinkidrive.datasource.remote.services

import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import co.th.udrinkidrive.datasource.remote.model.promotion.PromotionCheckResponse
import co.th.udrinkidrive.datasource.remote.model.trip.AddTripResponse
import co.th.udrinkidrive.datasource.remote.model.trip.StateResponse
import co.th.udrinkidrive.datasource.remote.model.trip.TripCalBody
import co.th.udrinkidrive.datasource.remote.model.trip.TripCalResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface TripService {
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/trip/get-state")
    suspend fun getTripState(
        @Field("api_token") apiToken: String
    ): Response<StateResponse>

    /**
     * This is the only JSON call here. TripCalBody is turned into the request body by the Retrofit
     * converter rather than split into form fields.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/trip/price-distance")
    suspend fun calculatePriceDistance(
        @Body tripCalBody: TripCalBody
    ): Response<TripCalResponse>

    /**
     * Coordinates are sent as preformatted strings in source_lat and destination_lat. distance is
     * a Double, while price and net_fee are Ints. dataSource defaults to 3 but sits among required
     * parameters, so callers that keep the default must pass every later argument by name.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v2/trip/add/")
    suspend fun addTrip(
        @Field("token_id") tokenId: String,
        @Field("codename") codename: String,
        @Field("sex_id") sexId: Int,
        @Field("phone") phone: String,
        @Field("source_lat") sourceLat: String,
        @Field("source") source: String,
        @Field("destination_lat") destinationLat: String,
        @Field("destination") destination: String,
        @Field("pickup_time") pickupTime: String,
        @Field("distance") distance: Double,
        @Field("price") price: Int,
        @Field("gear") gear: String,
        @Field("remark") remark: String,
        @Field("data_source") dataSource: Int = 3,
        @Field("nonce") nonce: String,
        @Field("customer_note") customerNote: String,
        @Field("promotion_code") promotionCode: String,
        @Field("payment_type") paymentType: String,
        @Field("token_omise") tokenOmise: String,
        @Field("latlng") latlng: String,
        @Field("location_name") locationName: String,
        @Field("imei") imei: String,
        @Field("net_fee") netFee: Int
    ): Response<AddTripResponse>

    /**
     * Sends the promotion code with the same pickup_time, latlng and imei keys that addTrip uses.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/promotion/check")
    suspend fun getPromotionCheck(
        @Field("api_token") apiToken: String,
        @Field("code") promotionCode: String,
        @Field("pickup_time") pickupTime: String,
        @Field("latlng") latlng: String,
        @Field("imei") imei: String
    ): Response<PromotionCheckResponse>

    /**
     * The tokenId argument is sent under the api_key form key, not under token_id or api_token.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/trip/cancel-by-customer")
    suspend fun cancelTrip(
        @Field(value = "api_key") tokenId: String
    ): Response<BaseResponse>

    /**
     * Takes every addTrip field in the same order, plus a trailing range string, and posts to the
     * byhour path. The same by-name rule for the dataSource default applies.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v2/trip/add/byhour")
    suspend fun addTripByHour(
        @Field("token_id") tokenId: String,
        @Field("codename") codename: String,
        @Field("sex_id") sexId: Int,
        @Field("phone") phone: String,
        @Field("source_lat") sourceLat: String,
        @Field("source") source: String,
        @Field("destination_lat") destinationLat: String,
        @Field("destination") destination: String,
        @Field("pickup_time") pickupTime: String,
        @Field("distance") distance: Double,
        @Field("price") price: Int,
        @Field("gear") gear: String,
        @Field("remark") remark: String,
        @Field("data_source") dataSource: Int = 3,
        @Field("nonce") nonce: String,
        @Field("customer_note") customerNote: String,
        @Field("promotion_code") promotionCode: String,
        @Field("payment_type") paymentType: String,
        @Field("token_omise") tokenOmise: String,
        @Field("latlng") latlng: String,
        @Field("location_name") locationName: String,
        @Field("imei") imei: String,
        @Field("net_fee") netFee: Int,
        @Field("range") range: String
    ): Response<AddTripResponse>


    /**
     * Uses the camelCase keys apiToken and tripId, unlike the api_token key used elsewhere; score
     * is an Int.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v2/trip/rating-driver")
    suspend fun addRatingDriver(
        @Field("apiToken") apiToken: String,
        @Field("tripId") tripId: String,
        @Field("score") score: Int,
        @Field("comment") comment: String

    ): Response<BaseResponse>

    /**
     * Takes the same fields as addRatingDriver plus an Int tip, posted to the tips path.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v2/trip/rating-driver-tips")
    suspend fun addRatingDriverWithTip(
        @Field("apiToken") apiToken: String,
        @Field("tripId") tripId: String,
        @Field("score") score: Int,
        @Field("comment") comment: String,
        @Field("tip") tip: Int
    ): Response<BaseResponse>

    /**
     * Uses the same GET path and Authorization header as ProfileServices.getBoundary and returns
     * the same BoundaryResponse.
     */
    @GET("/api/boundary")
    suspend fun getBoundary(
        @Header(value = "Authorization") authorization: String
    ): Response<BoundaryResponse>
}
