/*
 * Performs the e-mail and password login within the given context and writes the result to the
 * caller's LiveData; setting value directly means that context must be the main thread.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.AuthApi
import app.result.Resource
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun LoginBlock(
    loginRepository: AuthApi,
    coroutineContext: CoroutineContext,
    email: String,
    password: String,
    deviceId: String,
    liveResult: MutableLiveData<Resource<Any?>>
) {
    withContext(coroutineContext) {
        liveResult.value = loginRepository.loginWithPassword(email, password, deviceId)
    }
}
