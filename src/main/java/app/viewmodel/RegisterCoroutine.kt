package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.result.Resource
import co.th.udrinkidrive.util.ResponseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Registers the user and then logs in with a second call. callback.element receives the outcome of
 * whichever call ran last.
 */
suspend fun LoginViewModel.register(
        scope: CoroutineScope,
        firstName: String,
        lastName: String,
        birthDate: String,
        phone: String,
        email: String,
        gender: String,
        osType: String,
        referralCode: String,
        username: String? = null,
        password: String? = null,
        callback: Ref.ObjectRef<MutableLiveData<Resource<LoginResponseEntity>>>
) =
    withContext(scope.coroutineContext) {
        // The extended path needs both username and password to be non-null. If either is null,
        // plain registration is used instead.
        val data = if (username == null || password == null) {
            val result = loginRepository.register(
                    firstName = firstName,
                    lastName = lastName,
                    birthdate = birthDate,
                    phone = phone,
                    email = email,
                    gender = gender,
                    osType = osType,
                    null,
                    referralCode = referralCode
            )
            // Login is attempted only after registration succeeds. A failed registration becomes a
            // ResponseError carrying the throwable's message, or the text "null" when there is
            // none.
            when (result) {
                is Resource.Success -> {
                    loginRepository.loginWithPassword(
                        phone = phone,
                        otpCode = gender,
                        referralCode = referralCode
                    )
                }
                is Resource.Failure -> Resource.Failure(ResponseError(result.throwable.message ?: "null"))
            }
        } else {
            val result = loginRepository.registerExtended(
                    firstName = firstName,
                    lastName = lastName,
                    birthdate = birthDate,
                    phone = phone,
                    email = email,
                    gender = gender,
                    osType = osType,
                    null,
                    referralCode = referralCode,
                    username = username,
                    password = password
            )
            // Same rule as the plain path: login is attempted only on success, and a failure is
            // rewrapped with its message.
            when (result) {
                is Resource.Success -> {
                    loginRepository.loginWithOtp(
                        username,
                        password,
                        referralCode,
                        phone
                    )
                }
                is Resource.Failure -> Resource.Failure(ResponseError(result.throwable.message ?: "null"))
            }
        }
        // Reached from both paths for both success and failure.
        callback.element.j(data)
    }
