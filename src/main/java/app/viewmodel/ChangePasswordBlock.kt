/*
 * Runs the password change in the given context and writes the result into the caller's LiveData,
 * sending a null current or new password as an empty string.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.AuthApi
import app.result.Resource
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun ChangePasswordBlock(
    loginRepository: AuthApi,
    coroutineContext: CoroutineContext,
    currentPassword: String?,
    newPassword: String?,
    liveResult: MutableLiveData<Resource<Any?>>
) {
    withContext(coroutineContext) {
        liveResult.value = loginRepository.changePassword(currentPassword ?: "", newPassword ?: "")
    }
}
