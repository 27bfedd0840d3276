/*
 * Declares profile operations: nullable token and email properties, a Flow of the local profile,
 * and remote loads and edits of the profile, image, referral code and favourite locations. The
 * suspend calls return a Resource. profileFlow and clearSession are plain functions, so they can
 * be called outside a coroutine.
 */
package app.repository.profile

import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.history.HistoryEntity
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileEntity
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import co.th.udrinkidrive.datasource.remote.model.location.FavLocationListResponse
import co.th.udrinkidrive.datasource.remote.model.profile.ProfileResponse
import co.th.udrinkidrive.datasource.remote.model.referral.ReferralCreditResponse

import kotlinx.coroutines.flow.Flow

import java.util.ArrayList

interface UserApi {

    val token : String?
    val email : String?
    suspend fun loadProfile() : Resource<ProfileResponse>
    /**
     * Emits ProfileEntity?, so collectors must handle null.
     */
    fun profileFlow() : Flow<ProfileEntity?>
    suspend fun getBoundary() : Resource<BoundaryResponse>
    /**
     * The out projection lets an implementation return an ArrayList subtype of HistoryEntity
     * items.
     */
    suspend fun loadCustomerHistoryList(): Resource<out ArrayList<HistoryEntity>>
    suspend fun getReferralAndCredit(): Resource<ReferralCreditResponse>
    suspend fun getFavLocation(): Resource<FavLocationListResponse>

    fun clearSession()
    /**
     * Names, phone and image are nullable, but sexId is an Int, so a sex value is always passed.
     */
    suspend fun editProfile(
        firstName: String?,
        lastName: String?,
        phone: String?,
        sexId: Int,
        imageUrl: String?
    ) : Resource<out BaseResponse>

    suspend fun updateProfileImage(imagePath: String?) : Resource<out BaseResponse>

    suspend fun editReferralCode(referralCode: String?) : Resource<out BaseResponse>

    /**
     * lat and lng are non-null Doubles, while name, address and type may be null.
     */
    suspend fun addFavLocation(
        name: String?,
        address: String?,
        lat: Double,
        lng: Double,
        type: String?
    ) : Resource<out BaseResponse>

    /**
     * The location is named by its coordinates and its place id.
     */
    suspend fun deleteFavLocation(
        latitude: Double,
        longitude: Double,
        name: String?
    ) : Resource<out BaseResponse>
}
