/*
 * Implements TripApi with Retrofit calls to TripService and ProfileServices, plus DAOs for the
 * login, profile, trip state and trip detail. Every remote call goes through call, which reads the
 * stored token and runs the request. It turns HTTP errors, empty bodies, non-1 results and thrown
 * exceptions into Resource.Failure. Successful results then update local rows: hasOngoingTrip and
 * addTrip write the trip detail, a rating marks both rows reviewed, and getTripState rewrites the
 * trip-state row. Screens can observe those rows through tripFlow and tripStateFlow.
 */
package app.repository.trip

import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.local.entity.state.TripState
import co.th.udrinkidrive.datasource.local.entity.state.TripStateDAO
import co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity
import co.th.udrinkidrive.datasource.local.entity.trip.TripDetailDAO
import co.th.udrinkidrive.datasource.local.entity.trip.TripEntity
import co.th.udrinkidrive.datasource.local.model.trip.TripDetail
import co.th.udrinkidrive.datasource.local.model.trip.TripLocation
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import co.th.udrinkidrive.datasource.remote.model.hasongoing.HasOnGoingResponse
import co.th.udrinkidrive.datasource.remote.model.promotion.PromotionCheckResponse
import co.th.udrinkidrive.datasource.remote.model.trip.AddTripResponse
import co.th.udrinkidrive.datasource.remote.model.trip.TripCalBody
import co.th.udrinkidrive.datasource.remote.model.trip.TripCalResponse
import co.th.udrinkidrive.datasource.remote.model.trip.toTripStateEntity
import co.th.udrinkidrive.datasource.remote.services.ProfileServices
import co.th.udrinkidrive.datasource.remote.services.TripService
import co.th.udrinkidrive.util.ResponseError
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import java.util.UUID

/**
 * The trip repository: the trip service and the has-ongoing call of the profile service, with the stored login,
 * the single trip-state row and the stored trip detail. Each call reports failure through its Resource.
 */
class TripRepoImpl(
    private val remoteTrip: TripService,
    private val localAuth: AuthDAO,
    private val localState: TripStateDAO,
    private val localProfile: ProfileDAO,
    private val localTrip: TripDetailDAO,
    private val remoteProfile: ProfileServices
) : TripApi {

    /**
     * Emits the stored trip detail, or null when no row exists; addTrip and hasOngoingTrip write
     * it.
     */
    override suspend fun tripFlow(): Flow<TripEntity?> = localTrip.itemFlow()

    /**
     * Emits the trip-state row that getTripState and markReviewed write.
     */
    override suspend fun tripStateFlow(): Flow<TripStateEntity?> = localState.getItemFlow()

    override fun getCurrentTrip(): TripEntity = localTrip.getItem()

    /** The same rules as the other repositories: HTTP error text, empty body, then result 1. */
    private fun <T : BaseResponse> checked(response: Response<T>): Resource<T> {
        // A non-2xx reply fails with the error body text, or with the HTTP status message when
        // there is no error body.
        if (!response.isSuccessful) return Resource.Failure(ResponseError(response.errorBody()?.string() ?: response.raw().message))
        val body = response.body() ?: return Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
        // A 2xx reply whose result field is not 1 is a refusal by the server; its message is used
        // when present.
        if (body.result != 1) return Resource.Failure(ResponseError(body.message ?: "ERROR_RESPONSE_RESULT_0"))
        return Resource.Success(body)
    }

    /**
     * Runs block with the stored token; any Exception from the DAO read, the request or checked
     * becomes a Failure, so callers receive no Exception.
     */
    private suspend fun <T : BaseResponse> call(block: suspend (String) -> Response<T>): Resource<T> = try {
        checked(block(localAuth.getToken() ?: ""))
    } catch (e: Exception) {
        Resource.Failure(e)
    }

    /**
     * On success, the payload's data, when present, is inserted into the stored trip detail;
     * unlike addTrip, existing rows are not cleared first.
     */
    override suspend fun hasOngoingTrip(): Resource<HasOnGoingResponse> = call { remoteProfile.hasGoing(it) }.also { result ->
        if (result is Resource.Success) result.data?.data?.let { localTrip.insert(it) }
    }

    /**
     * Formats a location as "lat,lng": LatLng(13.7466, 100.5347) gives "13.7466,100.5347", and a
     * null location or null latLng gives an empty string.
     */
    private fun point(location: TripLocation?) = location?.latLng?.let { "${it.latitude},${it.longitude}" } ?: ""

    override suspend fun addTrip(tripDetail: TripDetail): Resource<AddTripResponse> {
        val profile = localProfile.getItem()
        // With no destination, the pickup is sent as the destination too.
        val to = tripDetail.to ?: tripDetail.from
        // Each waypoint becomes one "|"-separated entry in both latlng and locationName, so two
        // stops give "a,b|c,d" and no stops give empty strings.
        val stops = tripDetail.waypoint.orEmpty()
        // The price is truncated, so 349.9 becomes 349, and it also serves as netFee when net_fee
        // is null.
        val price = tripDetail.price?.toInt() ?: 0
        val result = call { token ->
            val hour = tripDetail.byhour_hour
            // A non-null byhour_hour selects the hourly endpoint, which takes the same fields plus
            // range; each request carries a fresh random nonce.
            if (hour == null) remoteTrip.addTrip(
                tokenId = token,
                codename = tripDetail.customer_name ?: profile?.first_name.orEmpty(),
                sexId = profile?.sex_id ?: 0,
                phone = tripDetail.phone ?: profile?.phone.orEmpty(),
                sourceLat = point(tripDetail.from),
                source = tripDetail.from?.name.orEmpty(),
                destinationLat = point(to),
                destination = to?.name.orEmpty(),
                pickupTime = tripDetail.pickup_time,
                distance = tripDetail.distance ?: 0.0,
                price = price,
                gear = tripDetail.gear,
                remark = tripDetail.remark,
                nonce = UUID.randomUUID().toString(),
                customerNote = tripDetail.customer_note.orEmpty(),
                promotionCode = tripDetail.promotion_detail?.discount.orEmpty(),
                paymentType = tripDetail.payment_type,
                tokenOmise = tripDetail.token_omise.orEmpty(),
                latlng = stops.joinToString("|") { point(it) },
                locationName = stops.joinToString("|") { it.name },
                imei = profile?.IMEI.orEmpty(),
                netFee = tripDetail.net_fee ?: price
            )
            else remoteTrip.addTripByHour(
                tokenId = token,
                codename = tripDetail.customer_name ?: profile?.first_name.orEmpty(),
                sexId = profile?.sex_id ?: 0,
                phone = tripDetail.phone ?: profile?.phone.orEmpty(),
                sourceLat = point(tripDetail.from),
                source = tripDetail.from?.name.orEmpty(),
                destinationLat = point(to),
                destination = to?.name.orEmpty(),
                pickupTime = tripDetail.pickup_time,
                distance = tripDetail.distance ?: 0.0,
                price = price,
                gear = tripDetail.gear,
                remark = tripDetail.remark,
                nonce = UUID.randomUUID().toString(),
                customerNote = tripDetail.customer_note.orEmpty(),
                promotionCode = tripDetail.promotion_detail?.discount.orEmpty(),
                paymentType = tripDetail.payment_type,
                tokenOmise = tripDetail.token_omise.orEmpty(),
                latlng = stops.joinToString("|") { point(it) },
                locationName = stops.joinToString("|") { it.name },
                imei = profile?.IMEI.orEmpty(),
                netFee = tripDetail.net_fee ?: price,
                range = hour.params
            )
        }
        // Local writes follow only a success whose response carries an input block.
        if (result is Resource.Success) {
            // The booked trip becomes the stored trip detail that the trip screens show.
            result.data?.input?.let { input ->
                localTrip.deleteAll()
                // The trip id comes from the response, the route and prices from its echoed input,
                // and the note and promotion code from the request; hasReviewed starts false so a
                // later rating can set it.
                localTrip.insert(TripEntity(_id = result.data.id.orEmpty(), fromLocation = input.fromLocation, pickupDate = input.pickupDate,
                    toLocation = input.toLocation, stopsLocation = input.stopsLocation, distance = input.distance,
                    priceDistance = input.priceDistance, priceNet = input.priceNet, discountPromotion = input.discountPromotion,
                    remark = tripDetail.customer_note, runningNumber = input.runningNumber, customer = input.customer,
                    promotionCode = tripDetail.promotion_detail?.discount, hasReviewed = false))
            }
        }
        // The Resource is returned as the call produced it.
        return result
    }

    override suspend fun cancelTrip(): Resource<out BaseResponse> = call { remoteTrip.cancelTrip(it) }

    /**
     * Only a successful rating marks the trip reviewed locally.
     */
    override suspend fun rateTrip(score: Int, tripId: String, comment: String): Resource<out BaseResponse> =
        call { remoteTrip.addRatingDriver(it, tripId, score, comment) }.also { if (it is Resource.Success) markReviewed() }

    override suspend fun rateTripWithTip(score: Int, tip: Int, tripId: String, comment: String): Resource<out BaseResponse> =
        call { remoteTrip.addRatingDriverWithTip(it, tripId, score, comment, tip) }.also { if (it is Resource.Success) markReviewed() }

    /**
     * Both the state row and the trip detail are flagged, so whichever flow a screen observes
     * reports the review.
     */
    private fun markReviewed() {
        localState.updateHasReviewed(true)
        localTrip.updateHasReviewed(true)
    }

    /**
     * Coordinates are sent as "lat,lng" strings; an empty waypoint list is sent as null rather
     * than as an empty list.
     */
    override suspend fun calculateTrip(origin: LatLng, destination: LatLng, waypoint: ArrayList<LatLng>): Resource<TripCalResponse> =
        call { token ->
            remoteTrip.calculatePriceDistance(TripCalBody(token, "${origin.latitude},${origin.longitude}",
                "${destination.latitude},${destination.longitude}", waypoint.takeIf { it.isNotEmpty() }?.mapTo(ArrayList()) { "${it.latitude},${it.longitude}" }))
        }

    /**
     * Null arguments are sent as empty strings, and the IMEI comes from the stored profile.
     */
    override suspend fun checkPromotion(promoCode: String?, pickupTime: String?, latLng: String?): Resource<PromotionCheckResponse> =
        call { remoteTrip.getPromotionCheck(it, promoCode.orEmpty(), pickupTime.orEmpty(), latLng.orEmpty(), localProfile.getIMEI().orEmpty()) }

    /** Stores the server's trip state in the single trip-state row, the state number read as a TripState. */
    override suspend fun getTripState(): Resource<TripStateEntity> {
        val result = call { remoteTrip.getTripState(it) }
        // Any non-success result is passed back as the Failure.
        if (result !is Resource.Success) return result as Resource.Failure
        val response = result.data!!
        val stored = localState.getItem()
        // Only the first status entry is used. For example, a stored T1 and a server T2 give a
        // fresh row, while a null trip_id keeps the stored row.
        val status = response.data?.firstOrNull()
        // A new trip starts from a clean row, so nothing of the previous trip stays.
        val entity = if (stored == null || (status?.trip_id != null && status.trip_id != stored.trip_id)) TripStateEntity() else stored
        status?.toTripStateEntity(entity)
        entity.message = response.message
        // The numeric state indexes TripState.values(): a null state reads as index 0, and an
        // out-of-range number such as 99 falls back to STANDBY.
        entity.trip_state = TripState.values().getOrElse(response.state ?: 0) { TripState.STANDBY }
        // Writes back the trip-state row that tripStateFlow emits.
        localState.insert(entity)
        return Resource.Success(entity)
    }

    /**
     * Boundary data is returned without being stored.
     */
    override suspend fun getBoundary(): Resource<BoundaryResponse> = call { remoteTrip.getBoundary(it) }
}
