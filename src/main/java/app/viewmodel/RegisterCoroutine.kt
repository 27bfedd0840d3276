/*
 * Registers a user by plain or Facebook sign-up, then logs them in and publishes the outcome to a
 * LiveData held in a reference box. Everything runs on the given scope's context. Login is
 * attempted only after sign-up succeeds, and a failed sign-up is rewrapped as a Failure that
 * carries just its message.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.result.Resource
import co.th.udrinkidrive.util.ResponseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun LoginViewModel.register(
        scope: CoroutineScope,
        firstName: String,
        lastName: String,
        birthDate: String,
        phone: String,
        email: String,
        gender: String,
        deviceId: String,
        facebookToken: String?,
        facebookId: String? = null,
        password: String? = null,
        callback: Ref.ObjectRef<MutableLiveData<Resource<Any?>>>
) =
    withContext(scope.coroutineContext) {
        // The Facebook path needs the Facebook id, token and the password. If any is missing,
        // plain registration is used instead.
        val data = if (facebookId.isNullOrEmpty() || facebookToken == null || password == null) {
            // Here the password may be null, in which case it is sent as an empty string; the
            // referral code is always empty.
            val result = loginRepository.register(
                    firstName = firstName,
                    lastName = lastName,
                    dob = birthDate,
                    phone = phone,
                    email = email,
                    gender = gender,
                    deviceId = deviceId,
                    password = password ?: "",
                    referralCode = ""
            )
            // A failed sign-up skips login, and its message becomes the error, or the text "null"
            // when there is no message.
            when (result) {
                is Resource.Success -> {
                    // The email doubles as the username for the login that follows plain sign-up.
                    loginRepository.loginWithPassword(
                        username = email,
                        password = password ?: "",
                        deviceId = deviceId
                    )
                }
                is Resource.Failure -> Resource.Failure(ResponseError(result.throwable?.message ?: "null"))
            }
        } else {
            // In this branch the id, token and password are known to be non-null, so they pass
            // straight through.
            val result = loginRepository.registerExtended(
                    firstName = firstName,
                    lastName = lastName,
                    dob = birthDate,
                    phone = phone,
                    email = email,
                    gender = gender,
                    deviceId = deviceId,
                    referralCode = "",
                    facebookId = facebookId,
                    facebookToken = facebookToken,
                    password = password
            )
            when (result) {
                is Resource.Success -> {
                    loginRepository.loginWithFacebook(
                        facebookId,
                        facebookToken,
                        deviceId,
                        email
                    )
                }
                is Resource.Failure -> Resource.Failure(ResponseError(result.throwable?.message ?: "null"))
            }
        }
        // Either branch's login result or rewrapped failure reaches the LiveData in this one
        // assignment.
        callback.element.value = data
    }
