/*
 * Sends a driver rating and comment for one trip, asks the trip view model to refresh the trip,
 * then publishes the rating result.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.result.Resource
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class TripAddRatingDriverJob(private val tripViewModel: TripViewModel,
                             private val rating: Int,
                             private val tripId: String,
                             private val comment: String,
                             private val resultLiveData: Ref.ObjectRef<MutableLiveData<Resource<*>>>) {
    suspend fun run() {
        withContext(coroutineContext) {
            val result = tripViewModel.tripRepo.rateTrip(rating, tripId, comment)
            // The refresh runs whatever the rating outcome, and before observers are notified.
            tripViewModel.refreshTrip()
            resultLiveData.element.value = result
        }
    }
}
