/*
 * Performs the Facebook login with id, token, device id and e-mail in the given context, then
 * writes the result to the supplied LiveData, which requires the main thread.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.AuthApi
import app.result.Resource
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun LoginFacebookBlock(
    loginRepository: AuthApi,
    coroutineContext: CoroutineContext,
    fbId: String,
    fbToken: String,
    deviceId: String,
    fbEmail: String,
    liveResult: MutableLiveData<Resource<Any?>>
) {
    withContext(coroutineContext) {
        liveResult.value = loginRepository.loginWithFacebook(fbId, fbToken, deviceId, fbEmail)
    }
}
