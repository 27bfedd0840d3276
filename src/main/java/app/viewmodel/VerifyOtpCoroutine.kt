/*
 * Verifies an OTP code through the login repository and writes the resource into a boxed LiveData,
 * and also provides a factory that wraps this as a launchable block.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.result.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun LoginViewModel.verifyOtp(
        scope: CoroutineScope,
        referCode: String,
        otpCode: String,
        callback: Ref.ObjectRef<MutableLiveData<Resource<Any>>>
) {
    withContext(scope.coroutineContext) {
        val data = loginRepository.verifyOtp(referCode = referCode, otp = otpCode)
        callback.element.value = data
    }
}

/** verifyOtp as the block the OTP screen launches in the view model's scope. */
fun VerifyOtpCoroutine(viewModel: LoginViewModel, referCode: String, otpCode: String, result: MutableLiveData<Resource<Any>>): suspend CoroutineScope.() -> Unit {
    // The block's receiver is the launching scope, so verification switches to that scope's
    // context, and the result LiveData is boxed afresh for each run.
    return {
        viewModel.verifyOtp(this, referCode, otpCode, Ref.ObjectRef<MutableLiveData<Resource<Any>>>().also { it.element = result })
    }
}
