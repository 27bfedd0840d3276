/*
 * Rates a trip's driver and adds a tip in one repository call, then refreshes the trip and
 * publishes the rating result.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.result.Resource
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class TripAddRatingDriverWithTipJob(private val tripViewModel: TripViewModel,
                                    private val rating: Int,
                                    private val tip: Int,
                                    private val tripId: String,
                                    private val comment: String,
                                    private val resultLiveData: Ref.ObjectRef<MutableLiveData<Resource<*>>>
) {
    suspend fun run() {
        withContext(coroutineContext) {
            // Rating and tip are sent together in one rateTripWithTip call.
            val rateResult = tripViewModel.tripRepo.rateTripWithTip(rating, tip, tripId, comment)

            tripViewModel.refreshTrip()
            // Observers get the result only after refreshTrip returns, whether the rating
            // succeeded or failed.
            resultLiveData.element.value = rateResult
        }
    }
}
