/*
 * Holds the booking and trip-tracking state for the trip screens and runs all its work as
 * coroutines in the injected context. On creation it collects the repository's trip-state and trip
 * flows into LiveData. Each state change picks a poll period and restarts a ticker that keeps
 * calling refreshTrip. The booking draft is the mutable tripDetail: setters change it,
 * calculateTrip prices it through the repository and may re-check a promotion code, and
 * calculateTotalPrice writes price, distance and net fee back into it. Action methods return a new
 * LiveData on each call and fill it asynchronously, so callers must observe the returned object.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.trip.TripApi
import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.state.TripState
import co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity
import co.th.udrinkidrive.datasource.local.entity.trip.TripEntity
import co.th.udrinkidrive.datasource.local.model.trip.TRIPBYHOUR
import co.th.udrinkidrive.datasource.local.model.trip.TRIPTYPE
import co.th.udrinkidrive.datasource.local.model.trip.TripDetail
import co.th.udrinkidrive.datasource.local.model.trip.TripLocation
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.promotion.PromotionCheckResponse
import co.th.udrinkidrive.datasource.remote.model.trip.AddTripResponse
import co.th.udrinkidrive.datasource.remote.model.trip.TripCalResponse
import co.th.udrinkidrive.util.ResponseError
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Implements CoroutineScope with the injected context, so every launch below runs on the
 * dispatcher and Job that the caller supplied.
 */
class TripViewModel(val tripRepo: TripApi, override val coroutineContext: CoroutineContext) : ViewModel(),
    CoroutineScope {
    var selectedHour:TRIPBYHOUR ?=null
    private val databaseReference = FirebaseDatabase.getInstance().reference
    private val createdAt = System.currentTimeMillis()
    val tripStateLiveData:MutableLiveData<TripStateEntity> = MutableLiveData()
    val tripLiveData: MutableLiveData<TripEntity> = MutableLiveData()
    val messageLiveData = MutableLiveData<String>()
    /**
     * Poll periods in milliseconds: 10 s for STANDBY, CANCELLED and FINISHED, and 4 s for any
     * other state.
     */
    val normalIntervalMs = 10000L
    val fastIntervalMs = 4000L
    var tripType = TRIPTYPE.DISTANCE
    val promotionErrorLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the current ticker period. It is 0 until init sets it to 10 000. The state collector
     * compares against it so that the ticker is rebuilt only when the period actually changes.
     */
    var pollIntervalMs =0L
    var tickerChannel:ReceiveChannel<Unit>

    init {
        launch {
            withContext(coroutineContext + StateErrorHandler()) {
                // A null flow from the repository is skipped by the safe call, and
                // tripStateLiveData then stays empty.
                tripRepo.tripStateFlow()?.collect {
                    tripStateLiveData.value = it
                    // Switch the polling interval according to the trip state
                    it?.trip_state?.let { tripState ->
                        when (tripState) {
                            TripState.STANDBY,
                            TripState.CANCELLED,
                            TripState.FINISHED -> {
                                // This guard keeps repeated states of one group from resetting the
                                // ticker. For example, STANDBY then FINISHED keeps the 10 000 ms
                                // ticker, while a later non-idle state switches to 4 000 ms and
                                // restarts it.
                                if (pollIntervalMs != normalIntervalMs) {
                                    pollIntervalMs = normalIntervalMs
                                    startSubscribe()
                                }
                            }
                            else -> {
                                // Any state other than STANDBY, CANCELLED or FINISHED polls at the
                                // faster rate.
                                if (pollIntervalMs != fastIntervalMs) {
                                    pollIntervalMs = fastIntervalMs
                                    startSubscribe()
                                }
                            }
                        }
                    }
                }
            }
        }

        launch {
            withContext(coroutineContext + TripErrorHandler()) {
                tripRepo.tripFlow()?.collect {
                    tripLiveData.value = it
                }
            }
        }
        pollIntervalMs = 10*1000L
        // A ticker is created and cancelled at once so that tickerChannel always holds a channel
        // that startSubscribe can cancel. No polling runs until a state arrives, and refreshTrip
        // below does the one initial load.
        tickerChannel = ticker(pollIntervalMs, 0)
        tickerChannel.cancel()
        refreshTrip()
    }

    fun setFromLocation(location: TripLocation?) {
      var ischange = Gson().toJson(tripDetail?.from) == Gson().toJson(location)
        Gson().toJson(tripDetail?.from)
        Gson().toJson(location)
        // The old and new locations are compared by their Gson JSON, so a location with the same
        // field values counts as unchanged and causes no recalculation.
        ischange = Gson().toJson(tripDetail?.from) != Gson().toJson(location)
        // The new origin is stored before calculateTrip is started, so the launched calculation
        // reads the updated location.
        tripDetail?.from = location
        if(ischange){
            calculateTrip()
        }
        // This posts the draft right away, before the launched calculation has filled in any fee
        // fields.
        tripDetailLiveData.value = tripDetail
    }
        fun refreshTrip() {
            launch {
                handleLoadTripState()
            }
        }

    /**
     * This is fed by a second, independent collection of the same trip-state flow that feeds
     * tripStateLiveData.
     */
    val tripStateResultLiveData =  MutableLiveData<TripStateEntity?>()

    val tripDetailLiveData =  MutableLiveData<TripDetail>()

    init {
        launch {
            withContext(coroutineContext + TripStateErrorHandler()) {
                tripRepo.tripStateFlow()?.let { state ->
                    state.collect {
                        tripStateResultLiveData.value = it
                    }
                }
            }
        }
    }


    val tripCalResultLiveData =  MutableLiveData<Resource<TripCalResponse>>()
    var tripDetail:TripDetail? =null
    /**
     * Fails at once with TRIP_NULL when there is no draft. Otherwise it submits the draft in a
     * coroutine and posts the repository's result to the returned LiveData.
     */
    fun addTrip(): MutableLiveData<Resource<AddTripResponse>> {
        val liveData : MutableLiveData<Resource<AddTripResponse>> =  MutableLiveData()
        if(tripDetail == null){
            liveData.value = Resource.Failure(ResponseError("TRIP_NULL"))
            return liveData
        }
        launch {
            withContext(coroutineContext) {
                liveData.value = tripRepo.addTrip(tripDetail!!)
            }
        }
        return liveData
    }

    /**
     * Clears the derived fields and then rebuilds them from the fee response. It returns null,
     * with the fields left cleared, when the response or its price is null. Otherwise it returns
     * the net fee after outzone charges and any promotion.
     */
    fun calculateTotalPrice(result: TripCalResponse?,promotionResponse: PromotionCheckResponse?): Int? {
        tripDetail?.distance = null
        tripDetail?.net_fee = null
        result?.let { tripDetail?.price  = null }
        result?.price?.let {
            // Example: a price of 350 and an outzone of 50 give a net fee of 400 before any
            // promotion.
            var net_fee = it.toInt()
            tripDetail?.price  = net_fee.toDouble()
            result?.let {
                it.distance?.let {
                    tripDetail?.distance = it.toInt().toDouble()
                }
                it.outzone?.let {
                    net_fee += it.toInt()
                }
                tripDetail?.net_fee  = net_fee
            }

            promotionResponse?.let { promotionResponse ->

                //(100-amount)*total/100
                promotionResponse?.let { promotionResponse ->
                    promotionResponse.type?.let { type ->
                        promotionResponse.discount_num?.let { discount ->
                            val discountInt = discount.toInt()
                            when (type) {
                                "fix" -> {
                                    // A fixed discount is subtracted and the result is floored at
                                    // zero. For example, 400 with a discount of 100 gives 300, and
                                    // 400 with a discount of 500 gives 0.
                                    net_fee -= discountInt
                                    if(net_fee <0){
                                        net_fee =0
                                    }
                                }
                                "percent" -> {
                                  // A percent discount keeps (100 − d)% and truncates toward zero.
                                  // For example, 400 at 10 gives 90 × 400 / 100 = 360, and a
                                  // discount of 120 gives −80, which the check below clamps to 0.
                                  val percent = (100-discountInt)*net_fee
                                    net_fee = (percent/100.0).toInt()

                                    if(net_fee < 0){
                                        net_fee = 0
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
                // When the promotion type is neither "fix" nor "percent", or the type or discount
                // is null, the net fee from above is written back unchanged.
                tripDetail?.net_fee  = net_fee

            }
            return net_fee
        }
        return null
    }

    fun calculateTrip(): MutableLiveData<Resource<TripCalResponse>> {
        val liveData =  MutableLiveData<Resource<TripCalResponse>>()

        // Fails at once only when both endpoints are missing. When just one is missing, the
        // coroutine returns at the null check below and the returned LiveData never gets a value.
        if(tripDetail?.from == null) {
            if(tripDetail?.to == null) {
                liveData.value = Resource.Failure(ResponseError("TRIP_NULL"))
                 return liveData
            }
        }
        launch {
            withContext(coroutineContext) {

                when(tripType){
                    // Hour-based trips are not priced here, so the returned LiveData is left
                    // empty.
                    TRIPTYPE.HOUR ->
                    {
                        return@withContext
                    }
                    TRIPTYPE.DISTANCE -> {
                    }
                }
                var wayPointLatLng :ArrayList<LatLng?>? =null
                // Null waypoint coordinates are kept here and filtered out when the list is passed
                // to the repository.
                tripDetail?.waypoint?.let {
                    wayPointLatLng  = ArrayList()
                    it.forEach {
                        wayPointLatLng?.add(it.latLng)
                    }
                }

                val fromLatLng = tripDetail?.from?.latLng

                val toLatLng = tripDetail?.to?.latLng

                if(fromLatLng== null || toLatLng == null){
                    return@withContext
                }
                // Every path after the repository call sets loading back to false, on success both
                // with and without a promotion code, and on failure.
                loadingLiveData.value =true
                val result =tripRepo.calculateTrip(fromLatLng ,
                    toLatLng,ArrayList(wayPointLatLng.orEmpty().filterNotNull()))
                if(result is Resource.Success<TripCalResponse>){
                    tripDetail?.tripFee = result.data
                    val responseCal = result.data
                    val discount = tripDetail?.promotion_detail?.discount
                    // A stored promotion code is re-checked against the current pickup time and
                    // origin whenever the trip is re-priced.
                    if (discount != null) {
                        val result =checkPromotionSuspend(discount)
                        Gson().toJson(result)
                        loadingLiveData.value =false
                        when(result){
                            is Resource.Failure -> {
                                // A rejected code posts its message and drops the promotion, so
                                // the total below is computed without a discount.
                                promotionErrorLiveData.value = result.throwable?.message
                                tripDetail?.promotion_detail = null
                            }
                            is Resource.Success<PromotionCheckResponse> -> {
                                tripDetail?.promotion_detail = result.data
                                // The checked response replaces the promotion detail. The original
                                // code is copied back so that later recalculations can check it
                                // again.
                                tripDetail?.promotion_detail?.let { it.discount = discount }
                            }
                        }
                    } else {
                        loadingLiveData.value =false
                    }

                    // The total is written into the same response object that is posted below, so
                    // observers see the discounted total_price.
                    responseCal?.total_price = calculateTotalPrice(
                        tripDetail?.tripFee, tripDetail?.promotion_detail)
                    // The result goes both to the shared tripCalResultLiveData and to this call's
                    // own LiveData.
                    tripCalResultLiveData.value = result
                    liveData.value = result
                }else{
                    // On failure the fee and every derived field are cleared, so a stale price
                    // cannot remain on the draft.
                    loadingLiveData.value = false
                    tripDetail?.tripFee = null
                    tripDetail?.distance =null
                    tripDetail?.net_fee =null
                    tripDetail?.price =null
                    tripCalResultLiveData.value = result
                    liveData.value = result
                }
            }

        }
        return liveData
    }

    fun cancelTrip(): MutableLiveData<Resource<BaseResponse>> {
        val liveData =  MutableLiveData<Resource<BaseResponse>>()

        launch {
            withContext(coroutineContext) {
                val result =tripRepo.cancelTrip()
                // The trip state is reloaded after the cancel request whatever its result, and the
                // result is posted only after that.
                refreshTrip()
                liveData.value = result
            }
        }
        return liveData
    }

    suspend fun checkPromotionSuspend(discount: String?): Resource<PromotionCheckResponse> {
        val dateStr =SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())

        // The booking time is the pickup time, or the current time when no pickup time is set. A
        // pickup of "now", in any letter case, is also replaced by the current time in the
        // device's default time zone.
        var booking_datetime= tripDetail?.pickup_time ?: dateStr
        if(booking_datetime?.lowercase() == "now"){
            booking_datetime = dateStr
        }
        val latLng = tripDetail?.from?.latLng
        // The origin is sent as a "latitude,longitude" string, or as null when the draft has no
        // origin.
        val deviceLatLng = if(latLng!= null){
            latLng.let {
                it.latitude.toString() +","+it.longitude
            }
        }else{
            null
        }

       return tripRepo.checkPromotion(discount, booking_datetime ?:null, deviceLatLng)
    }

    val selectedHourLiveData = MutableLiveData<Int>()


    fun postHour(hour:Int){
        selectedHourLiveData.value = hour
    }

    fun setHour(hour:TRIPBYHOUR){
        this.selectedHour =hour
    }

    fun setPaymentInfo(method: String?,omseToken: String?){
        // A null payment method defaults to "Cash".
        tripDetail?.payment_type =method ?: "Cash"
        tripDetail?.token_omise = omseToken
    }

    fun setPickupTime(pickup :String?){
        // A null pickup time defaults to "Now", which checkPromotionSuspend turns into the current
        // time. A stored promotion code triggers re-pricing, because its validity is checked
        // against the pickup time.
        tripDetail?.pickup_time= pickup ?: "Now"
        tripDetail?.promotion_detail?.discount?.let {
            calculateTrip()
        }
        if(tripType == TRIPTYPE.HOUR){
            calculateTrip()
        }
    }


    fun setDiscount(discount: String) {
        // Replaces any earlier promotion with an object that carries only the code. The code is
        // not checked until the next calculateTrip.
        tripDetail?.promotion_detail = PromotionCheckResponse().also { it.discount = discount }
    }

    fun startSubscribe(){
        launch {
            withContext(coroutineContext) {
                tickerChannel.cancel()
                // Cancelling the old channel ends the previous loop. The new ticker first fires
                // after 1 000 ms and then once every pollIntervalMs.
                tickerChannel = ticker(pollIntervalMs, 1000)
                // Each tick starts a separate refreshTrip coroutine, so a slow load can overlap
                // with the next tick.
                for (event in tickerChannel) {
                    refreshTrip()
                }
            }
        }
    }

    fun getBoundary(result: MutableLiveData<*>) {
        // Passes the launched scope, this ViewModel and the caller's LiveData, wrapped in a
        // Ref.ObjectRef holder, to loadBoundary.
        launch { loadBoundary(this, this@TripViewModel, Ref.ObjectRef<Any>().apply { element = result }) }
    }

    fun loadTripDetail() {
        launch { app.viewmodel.loadTripDetail(this, this@TripViewModel) }
    }

    fun loadHasOngoing() {
        launch { app.viewmodel.loadHasOngoing(this, this@TripViewModel) }
    }

    /** Rates the driver of the current trip, with a tip when one was chosen. */
    suspend fun addDriverRating(rating: Int, tip: Int, review: String): Resource<*>? {
        val result = Ref.ObjectRef<MutableLiveData<Resource<*>>>().apply { element = MutableLiveData() }
        val tripId = tripStateLiveData.value?.trip_id.orEmpty()
        // A tip above zero selects the job that sends the tip. Zero or a negative tip uses the
        // plain rating job.
        if (tip > 0) TripAddRatingDriverWithTipJob(this, rating, tip, tripId, review, result).run()
        else TripAddRatingDriverJob(this, rating, tripId, review, result).run()
        // Returns the value that the job left in the holder's LiveData, or null if the job set
        // none.
        return result.element.value
    }

    /** Checks a promo code for the pickup time, through TripCheckPromotionJob, into the given LiveData. */
    @Suppress("UNCHECKED_CAST")
    suspend fun checkPromotion(code: String, pickupTime: String, result: MutableLiveData<*>) =
        TripCheckPromotionJob(this, code, Ref.ObjectRef<String>().apply { element = pickupTime },
            Ref.ObjectRef<MutableLiveData<Resource<*>>>().apply { element = result as MutableLiveData<Resource<*>> }).run()
}
