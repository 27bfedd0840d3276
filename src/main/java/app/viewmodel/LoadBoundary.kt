package app.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Runs the repository call on the launching scope's context and hands the result to the LiveData in resultHolder.
suspend fun loadBoundary(coroutineScope: CoroutineScope, viewModel:TripViewModel,resultHolder: Ref.ObjectRef<Any>
){
    // Cancelling coroutineScope cancels this block; the caller stays suspended until it completes
    // or throws.
    withContext(coroutineScope.coroutineContext) {

        val t = viewModel.tripRepo.getBoundary()

        (resultHolder.element as MutableLiveData<Any?>).value = t

    }
}
