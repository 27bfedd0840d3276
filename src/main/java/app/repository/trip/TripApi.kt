/*
 * Declares trip operations: Flows of the local trip and trip state, a direct read of the current
 * trip, and remote calls to check for an ongoing trip, add, cancel, rate and price trips, check
 * promotions, and fetch the trip state and boundary. The remote calls wrap their results in
 * Resource.
 */
package app.repository.trip

import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity
import co.th.udrinkidrive.datasource.local.entity.trip.TripEntity
import co.th.udrinkidrive.datasource.local.model.trip.TripDetail
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import co.th.udrinkidrive.datasource.remote.model.hasongoing.HasOnGoingResponse
import co.th.udrinkidrive.datasource.remote.model.promotion.PromotionCheckResponse
import co.th.udrinkidrive.datasource.remote.model.trip.AddTripResponse
import co.th.udrinkidrive.datasource.remote.model.trip.TripCalResponse

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.Flow

import java.util.ArrayList

interface TripApi {

    /**
     * Unlike profileFlow in UserApi, obtaining this Flow is itself a suspend call.
     */
    suspend fun tripFlow() : Flow<TripEntity?>
    suspend fun tripStateFlow() : Flow<TripStateEntity?>
    /**
     * Neither suspend nor nullable, so the caller gets a TripEntity directly, unlike the nullable
     * Flow emissions.
     */
    fun getCurrentTrip() : TripEntity

    suspend fun hasOngoingTrip() : Resource<HasOnGoingResponse>

    suspend fun addTrip(
        tripDetail: TripDetail
    ) : Resource<AddTripResponse>

    /**
     * Takes no trip id.
     */
    suspend fun cancelTrip (): Resource<out BaseResponse>
    suspend fun rateTrip(
        score: Int,
        tripId: String,
        comment: String
    ): Resource<out BaseResponse>
    /**
     * Same as rateTrip plus a tip, but tip comes second, so positional callers must keep this
     * order.
     */
    suspend fun rateTripWithTip(
        score : Int,
        tip : Int,
        tripId : String,
        comment : String
    ) : Resource<out BaseResponse>
    suspend fun calculateTrip(
        origin: LatLng,
        destination: LatLng,
        waypoint: ArrayList<LatLng>
    ): Resource<TripCalResponse>

    /**
     * The code, the pickup time and the pickup point as "lat,lng"; a null one is sent empty.
     */
    suspend fun checkPromotion(
        promoCode : String?,
        pickupTime : String?,
        latLng : String?
    ) : Resource<PromotionCheckResponse>

    /**
     * Wraps a local entity type rather than a remote response model.
     */
    suspend fun getTripState ()  : Resource<TripStateEntity>
    suspend fun getBoundary () : Resource<BoundaryResponse>


}
