package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.result.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun LoginViewModel.verifyOtp(
        scope: CoroutineScope,
        phone: String,
        otpCode: String,
        callback: Ref.ObjectRef<MutableLiveData<Resource<String>>>
) {
    // Runs in the given scope's context, so cancelling that scope cancels verification.
    withContext(scope.coroutineContext) {
        // The repository result is passed on without inspection.
        val data = loginRepository.verifyOtp(phone = phone, otpCode = otpCode)
        callback.element.j(data)
    }
}
