/*
 * Sends the forgot-password request for one e-mail within the given context and stores the result
 * in the supplied LiveData through setValue, which needs the main thread.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.AuthApi
import app.result.Resource
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun ForgotPasswordBlock(
    loginRepository: AuthApi,
    coroutineContext: CoroutineContext,
    email: String,
    liveResult: MutableLiveData<Resource<Any?>>
) {
    withContext(coroutineContext) {
        liveResult.value = loginRepository.forgotPassword(email)
    }
}
