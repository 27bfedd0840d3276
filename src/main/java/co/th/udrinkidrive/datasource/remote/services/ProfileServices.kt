/*
 * Describes the customer profile calls: reading and editing the profile, trip history, profile
 * image, referral and credit, the ongoing-trip check, the referral code, favourite locations and
 * the service boundary. All but getBoundary are form POSTs that pass the session token as the
 * api_token field. getBoundary is a GET, which has no form body, so its token goes in the
 * Authorization header instead. Results come back as raw Response objects whose status the caller
 * checks.
 */
package co.th.udrinkidrive.datasource.remote.services

import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import co.th.udrinkidrive.datasource.remote.model.hasongoing.HasOnGoingResponse
import co.th.udrinkidrive.datasource.remote.model.location.FavLocationListResponse
import co.th.udrinkidrive.datasource.remote.model.profile.ProfileResponse
import co.th.udrinkidrive.datasource.remote.model.referral.ReferralCreditResponse
import co.th.udrinkidrive.datasource.remote.model.trip.TripHistoryResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ProfileServices {
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/profile")
    suspend fun getProfile(@Field(value = "api_token") apiToken: String): Response<ProfileResponse>

    /**
     * gender is an Int here, while the register calls send it as a String. email defaults to null,
     * and Retrofit leaves a null field out of the form, so calling without email sends no email
     * key at all.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v2/customer/edit-profile")
    suspend fun editProfile(
        @Field(value = "api_token") apiToken: String,
        @Field(value = "first_name") firstName: String,
        @Field(value = "last_name") lastName: String,
        @Field(value = "phone") phone: String,
        @Field(value = "gender") gender: Int,
        @Field(value = "email") email: String? = null
    ): Response<BaseResponse>

    /**
     * Returns the history in one call; no paging fields are sent.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/history")
    suspend fun getTripHistory(@Field(value = "api_token") apiToken: String): Response<TripHistoryResponse>

    //update profile image
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/update-profile-image")
    suspend fun updateProfileImage(
        @Field(value = "api_token") apiToken: String,
        @Field(value = "filePath") filePath: String
    ): Response<BaseResponse>

    //referral and credit
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/referral-and-credit")
    suspend fun getReferralAndCredit(@Field(value = "api_token") apiToken: String): Response<ReferralCreditResponse>

    //check ongoing
    @FormUrlEncoded
    @POST("/api/customer/has-ongoing")
    suspend fun hasGoing(@Field(value = "api_token") apiToken: String): Response<HasOnGoingResponse>

    //update referral code
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/edit-referralcode")
    suspend fun editReferralCode(
        @Field(value = "api_token") apiToken: String,
        @Field(value = "code") referralCode: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/fav-locations")
    suspend fun getFavLocation(
        @Field(value = "api_token") apiToken: String
    ): Response<FavLocationListResponse>

    /**
     * lat and lng are Doubles converted to text with toString, so 13.75 is sent as 13.75. placeId
     * defaults to null and is then left out of the form.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/add-fav-locations")
    suspend fun addFavLocation(
        @Field(value = "api_token") apiToken: String,
        @Field(value = "formatted_address") formatAddress: String,
        @Field(value = "name") name: String,
        @Field(value = "lat") lat: Double,
        @Field(value = "lng") lng: Double,
        @Field(value = "place_id") placeId: String? = null
    ): Response<BaseResponse>

    /**
     * Identifies the entry by lat, lng and an optional place_id, the same keys addFavLocation
     * sends. No name or address is sent.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/customer/delete-fav-locations")
    suspend fun deleteFavLocation(
        @Field(value = "api_token") apiToken: String,
        @Field(value = "lat") lat: Double,
        @Field(value = "lng") lng: Double,
        @Field(value = "place_id") placeId: String? = null
    ): Response<BaseResponse>

    /**
     * The caller passes the full Authorization header value; this method adds no prefix to it.
     */
    @GET("/api/boundary")
    suspend fun getBoundary(
        @Header(value = "Authorization") authorization: String
    ): Response<BoundaryResponse>
}
