package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// The repository result is returned from withContext and not used further here.
suspend fun loadHasOngoing(coroutineScope: CoroutineScope, viewModel: TripViewModel) {
    // Repository exceptions propagate to the caller; cancelling coroutineScope cancels the call.
    withContext(coroutineScope.coroutineContext) {

        viewModel.tripRepo.hasOngoingTrip()
    }
}
