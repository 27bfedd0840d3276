/*
 * Loads the trip state once in the view model's scope. On failure, it cancels the ticker channel
 * and publishes the error message, which may be null.
 */
package app.viewmodel

import app.result.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun TripViewModel.handleLoadTripState() {
    launch {
        withContext(coroutineContext) {
            val state = tripRepo.getTripState()
            if (state is Resource.Failure) {
                tickerChannel.cancel()
                messageLiveData.value = state.throwable?.message
            }
        }
    }
}
