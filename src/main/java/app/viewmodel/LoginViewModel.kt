/*
 * Drives the sign-in screens: each request method creates a fresh LiveData, starts a coroutine in
 * the ViewModel's own scope and returns that LiveData at once, so the result arrives later through
 * it. Login, Facebook login, forgot-password and change-password delegate to the standalone block
 * functions, while the OTP request and registration run inline here. A separate 30-second timer
 * feeds otpCountdown for the OTP wait, independent of the request calls.
 */
package app.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthApi
import app.repository.profile.UserApi
import app.result.Resource
import co.th.udrinkidrive.datasource.remote.model.login.LoginResult
import co.th.udrinkidrive.datasource.remote.model.otp.OTPRequestResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class LoginViewModel(
    val loginRepository: AuthApi,
    override val coroutineContext: CoroutineContext,
    val profileRepository: UserApi
) : ViewModel(), CoroutineScope {

    /**
     * Holds milliseconds remaining, not seconds: a value of 12,000 means 12 s left, and it drops
     * to 0 when the timer finishes.
     */
    var otpCountdown = MutableLiveData<Long>()
    private var countDownTimer: CountDownTimer? = null

    // Publishes the remaining OTP wait time every second for 30 seconds.
    fun startCountdown() {
        // Cancels any running timer first so a repeated call never leaves two timers writing
        // otpCountdown at once.
        this.countDownTimer?.cancel()
        this.countDownTimer = null

        val countDownTimer = object : CountDownTimer(30000L, 1000L) {
            override fun onFinish() {
                // Publishes 0 so observers see the wait end even if the last tick stopped above
                // zero.
                otpCountdown.value = 0L
            }

            // Runs roughly once per second with the time still left, starting near 30,000 and
            // falling by about 1,000 each tick.
            override fun onTick(millisUntilFinished: Long) {
                otpCountdown.value = millisUntilFinished
            }
        }
        this.countDownTimer = countDownTimer
        countDownTimer.start()
    }

    fun requestOtp(phone: String): MutableLiveData<Resource<OTPRequestResponse>> {
        // Each call gets its own LiveData, so callers must observe the returned one; repeated
        // calls run separate requests with separate results.
        val liveResult = MutableLiveData<Resource<OTPRequestResponse>>()
        launch {
            withContext(coroutineContext) {
                liveResult.value = loginRepository.requestOtp(phone)
            }
        }
        return liveResult
    }

    fun register(
        firstname: String,
        lastname: String,
        gender: String,
        email: String,
        birthday: String,
        password: String,
        mobileno: String,
        facebookId: String?,
        facebookToken: String?,
        fcmToken: String?
    ): MutableLiveData<Resource<Any?>> {
        val liveResult = MutableLiveData<Resource<Any?>>()
        launch {
            // Passes liveResult wrapped in a Ref.ObjectRef as the callback, and sends a null
            // fcmToken as an empty deviceId.
            register(
                scope = this@LoginViewModel,
                firstName = firstname,
                lastName = lastname,
                gender = gender,
                email = email,
                birthDate = birthday,
                phone = mobileno,
                facebookId = facebookId,
                password = password,
                facebookToken = facebookToken,
                deviceId = fcmToken ?: "",
                callback = Ref.ObjectRef<MutableLiveData<Resource<Any?>>>().also { it.element = liveResult }
            )
        }
        return liveResult
    }

    /** The account whose e-mail the login form starts with; nothing fills it yet. */
    val user = LoginResult()

    fun login(email: String, password: String, deviceId: String?): MutableLiveData<Resource<Any?>> {
        val liveResult = MutableLiveData<Resource<Any?>>()
        launch {
            // A null deviceId becomes an empty string before the login request is made.
            LoginBlock(loginRepository, coroutineContext, email, password, deviceId ?: "", liveResult)
        }
        return liveResult
    }

    fun authenticateFacebook(facebookId: String, token: String, fcmToken: String?, email: String?): MutableLiveData<Resource<Any?>> {
        val liveResult = MutableLiveData<Resource<Any?>>()
        launch {
            // A null fcmToken or e-mail is sent as an empty string.
            LoginFacebookBlock(loginRepository, coroutineContext, facebookId, token, fcmToken ?: "", email ?: "", liveResult)
        }
        return liveResult
    }

    fun forgotPassword(email: String): MutableLiveData<Resource<Any?>> {
        val liveResult = MutableLiveData<Resource<Any?>>()
        launch {
            ForgotPasswordBlock(loginRepository, coroutineContext, email, liveResult)
        }
        return liveResult
    }

    fun changePassword(currentPassword: String?, newPassword: String?): MutableLiveData<Resource<Any?>> {
        val liveResult = MutableLiveData<Resource<Any?>>()
        launch {
            // Null passwords are passed through unchanged here; ChangePasswordBlock replaces them.
            ChangePasswordBlock(loginRepository, coroutineContext, currentPassword, newPassword, liveResult)
        }
        return liveResult
    }
}
