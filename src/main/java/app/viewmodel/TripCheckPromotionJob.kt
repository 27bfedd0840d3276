/*
 * Checks a promotion code against the pickup time and trip origin, and stores the returned
 * promotion on the trip detail or clears it on failure. Either way, it recomputes total_price
 * inside the current trip calculation result and reassigns that result so its observers rerun.
 * Last, it publishes the raw check result to the shared live data.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.result.Resource
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class TripCheckPromotionJob(private val tripViewModel: TripViewModel,
                            private val discount: String,
                            private val pickupTime: Ref.ObjectRef<String>,
                            private val resultLiveData: Ref.ObjectRef<MutableLiveData<Resource<*>>>
) {
    suspend fun run() {
        withContext(coroutineContext) {
            val latLng: LatLng? = tripViewModel.tripDetail?.from?.latLng
            var latLngString: String? = null
            if (latLng != null) {
                // The origin is sent as "lat,lng", e.g. "10.5,106.7"; with no trip detail or
                // origin, the repository gets null.
                latLngString = "${latLng.latitude},${latLng.longitude}"
            }
            val result = tripViewModel.tripRepo.checkPromotion(discount, pickupTime.element, latLngString)
            if (result is Resource.Success) {
                // The entered code is written onto the returned promotion before it is stored.
                tripViewModel.tripDetail?.promotion_detail = result.data?.apply {
                    this.discount = this@TripCheckPromotionJob.discount
                }
                val tripCalResultLiveData = tripViewModel.tripCalResultLiveData.value
                if (tripCalResultLiveData is Resource.Success) {
                    tripCalResultLiveData.data?.total_price =
                        tripViewModel.calculateTotalPrice(tripViewModel.tripDetail?.tripFee, tripViewModel.tripDetail?.promotion_detail)
                    // Reassigning the same object notifies LiveData observers even though only a
                    // field changed.
                    tripViewModel.tripCalResultLiveData.value = tripCalResultLiveData
                }
            } else if (result is Resource.Failure) {
                // Clearing the promotion makes the recalculation below use the trip fee with no
                // promotion.
                tripViewModel.tripDetail?.promotion_detail = null
                val tripCalResultLiveData = tripViewModel.tripCalResultLiveData.value
                if (tripCalResultLiveData is Resource.Success) {
                    tripCalResultLiveData.data?.total_price =
                        tripViewModel.calculateTotalPrice(tripViewModel.tripDetail?.tripFee, tripViewModel.tripDetail?.promotion_detail)
                    tripViewModel.tripCalResultLiveData.value = tripCalResultLiveData
                }
            }
            resultLiveData.element.value = result
        }
    }
}
