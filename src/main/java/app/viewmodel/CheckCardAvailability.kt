package app.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Runs the repository call on the launching scope's context and hands the result to the LiveData in resultHolder.
suspend fun checkCardAvailability(
    coroutineScope: CoroutineScope,
    viewModel: CardViewModel,
    cardId: String,
    resultHolder: Ref.ObjectRef<Any>
) {
    withContext(coroutineScope.coroutineContext) {

        // The cast below throws ClassCastException if resultHolder.element holds another type, but
        // only after this call has run.
        val t = viewModel.cardRepo.checkCardAvailability(cardId)
        (resultHolder.element as MutableLiveData<Any?>).value = t
    }
}
