package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// The repository result is returned from withContext and not used further here.
suspend fun loadTripDetail(coroutineScope: CoroutineScope, viewModel: TripViewModel){
    // The caller suspends until getTripState returns; its exceptions reach the caller.
    withContext(coroutineScope.coroutineContext) {

        viewModel.tripRepo.getTripState()
    }
}
