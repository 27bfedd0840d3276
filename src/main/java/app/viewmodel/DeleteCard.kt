package app.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Runs the repository call on the launching scope's context and hands the result to the LiveData in resultHolder.
suspend fun deleteCard(coroutineScope: CoroutineScope,
                       viewModel: CardViewModel,
                       cardId: String,
                       resultHolder: Ref.ObjectRef<Any>
){
    withContext(coroutineScope.coroutineContext) {
        // The delete runs before the cast below, so if resultHolder.element holds another type,
        // the call has already happened.
        val t = viewModel.cardRepo.deleteCard(cardId)
        (resultHolder.element as MutableLiveData<Any?>).value = t
    }
}
