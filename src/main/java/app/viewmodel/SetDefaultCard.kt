package app.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Runs the repository call on the launching scope's context and hands the result to the LiveData in resultHolder.
suspend fun setDefaultCard(coroutineScope: CoroutineScope,
                           viewModel: CardViewModel,
                           cardId: String,
                           resultHolder: Ref.ObjectRef<Any>){
    withContext(coroutineScope.coroutineContext) {
        // The repository call runs before the cast below; if resultHolder.element holds another
        // type, its effect still stands.
        val t = viewModel.cardRepo.defaultCard(cardId)
        (resultHolder.element as MutableLiveData<Any?>).value = t
    }
}
