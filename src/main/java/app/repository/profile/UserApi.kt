package app.repository.profile

import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.history.HistoryEntity
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileEntity
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import co.th.udrinkidrive.datasource.remote.model.location.FavLocationListResponse
import co.th.udrinkidrive.datasource.remote.model.profile.ProfileResponse
import co.th.udrinkidrive.datasource.remote.model.referral.ReferralCreditResponse

import j.a.b2.a

import java.util.ArrayList

interface UserApi {

    /**
     * Both may be null, so callers must handle a missing token or email.
     */
    val token : String?
    val email : String?
    suspend fun getProfile() : Resource<ProfileResponse>
    fun profileFlow() : a<ProfileEntity>
    suspend fun getBoundary() : Resource<BoundaryResponse>
    suspend fun getHistory(): Resource<ArrayList<HistoryEntity>>
    suspend fun getReferralCredit(): Resource<ReferralCreditResponse>
    suspend fun getFavLocations(): Resource<FavLocationListResponse>

    /**
     * This is not a suspend function, so it can be called outside a coroutine.
     */
    fun clearSession()
    suspend fun updateLocation(
        latitude: Double,
        longitude: Double,
        heading : String
    ) : Resource<out BaseResponse>
    /**
     * gender is an Int here, while AuthApi.register takes gender as a String.
     */
    suspend fun updateProfile(
        firstName: String,
        lastName: String,
        email: String,
        gender: Int,
        address: String
    ) : Resource<out BaseResponse>
    suspend fun updateEmail(
       email: String
    ) : Resource<out BaseResponse>

    suspend fun addFavLocation(
        name: String,
        address: String,
        lat: Double,
        lng: Double,
        type: String
    ) : Resource<out BaseResponse>

    /**
     * The id is a String, while trip ids in TripApi are Int.
     */
    suspend fun deleteFavLocation(
        id: String
    ) : Resource<out BaseResponse>
}
