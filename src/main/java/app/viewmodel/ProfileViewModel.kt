/*
 * Backs the profile screens by loading and editing the user's profile, favourite locations, phone
 * OTP verification, referral data and the service boundary through three injected APIs. The view
 * model is itself the CoroutineScope, so most calls launch on the injected coroutineContext. Most
 * actions return a new MutableLiveData right away and fill it once the API answers, so callers
 * observe that per-call result. Two shared LiveData fields outlive single calls and are both
 * started from init: favLocations is refreshed by each successful list load, and profile mirrors
 * whatever profileFlow emits. A 30-second countdown publishes its ticks to remainingSeconds.
 */
package app.viewmodel

import kotlin.jvm.internal.Ref
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import androidx.lifecycle.ViewModel
import app.auth.AuthApi
import app.repository.profile.UserApi
import app.repository.trip.TripApi
import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileEntity
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.location.FavLocationListResponse
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress
import co.th.udrinkidrive.datasource.remote.model.otp.OTPRequestResponse
import co.th.udrinkidrive.datasource.remote.model.profile.ProfileResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.google.gson.Gson

/**
 * LiveData values are assigned directly, which Android allows only on the main thread, so the
 * injected coroutineContext must dispatch there.
 */
class ProfileViewModel(val profileRepo: UserApi, override val coroutineContext: CoroutineContext, val loginRepo: AuthApi, private val tripRepo: TripApi) : ViewModel(), CoroutineScope {

    // Ignores errors from the initial loads.
    private class InitExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }

    }
    // Ignores errors from the profile collection.
    private class LoadExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

        }

    }

    /**
     * Replaced only by a successful loadFavLocation, so a failed load leaves the previous list in
     * place.
     */
    val favLocations = MutableLiveData<ArrayList<LocationAddress>>()

    val profile = MutableLiveData<ProfileEntity>()

    init {
        // Both loads start their own coroutines and drop their per-call LiveData results, so only
        // favLocations is filled as a side effect.
        launch {
            withContext(this.coroutineContext + InitExceptionHandler()) {
                loadFavLocation()

                loadProfile()
            }
        }

        launch {
            withContext(this.coroutineContext + LoadExceptionHandler()) {
                try {
                    // A null flow skips collection. Otherwise each emitted entity replaces
                    // profile, and collection lasts as long as the flow keeps emitting.
                    profileRepo.profileFlow()?.collect {
                        profile.value = it
                    }
                } catch (e: Exception) {

                }
            }
        }
    }


    fun addFavLocation(type: String?, name: String, address: String, lat: Double, lng: Double): MutableLiveData<Resource<BaseResponse>> {
        val result = MutableLiveData<Resource<BaseResponse>>()
        launch {
            withContext(this.coroutineContext) {
                val res = profileRepo.addFavLocation(name, address, lat, lng, type)
                // The result is published before the list is refreshed, and the reload runs
                // whether or not the add succeeded. Because loadFavLocation returns at once,
                // favLocations updates later.
                result.value = res
                loadFavLocation()
            }
        }
        return result
    }

    fun deleteFavLocation(type: String?, lat: Double, lng: Double): MutableLiveData<Resource<BaseResponse>> {
        val result = MutableLiveData<Resource<BaseResponse>>()
        launch {
            withContext(this.coroutineContext) {
                val res = profileRepo.deleteFavLocation(lat,lng, type)
                // Unlike add, the list is reloaded only after a successful delete.
                if (res is Resource.Success) {
                    loadFavLocation()
                }

                result.value = res
            }
        }

        return result
    }

    var countDownTimer: CountDownTimer? = null

    val remainingSeconds = MutableLiveData<Long>()

    fun startCountdown() {
        // Cancelling the previous timer keeps a restart from leaving two timers writing to
        // remainingSeconds.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }

        // The timer runs 30000 ms in total with a 1000 ms interval. onTick receives the
        // milliseconds left, roughly 30000, then 29000 and so on, so remainingSeconds carries
        // milliseconds; onFinish writes 0.
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(l: Long) {

                remainingSeconds.value = l
            }

            override fun onFinish() {
                remainingSeconds.value = 0
            }

        }

        countDownTimer?.start()
    }


    fun loadFavLocation(): MutableLiveData<Resource<FavLocationListResponse>> {
        val result = MutableLiveData<Resource<FavLocationListResponse>>()

        launch {
            withContext(this.coroutineContext) {
                val res = profileRepo.getFavLocation()
                if (res is Resource.Success) {
                    // If res.data or its list is null, favLocations becomes null.
                    favLocations.value = res.data?.data
                }
                result.value = res
            }
        }

        return result
    }

    fun loadProfile(): MutableLiveData<Resource<ProfileResponse>> {
        val result = MutableLiveData<Resource<ProfileResponse>>()

        launch {
            withContext(this.coroutineContext) {
                val res = profileRepo.loadProfile()
                Gson().toJson(res)
                // profile itself is not set here; it follows profileFlow.
                result.value = res
            }
        }

        return result
    }

    fun requestOtp(phone: String): MutableLiveData<Resource<OTPRequestResponse>> {
        val result = MutableLiveData<Resource<OTPRequestResponse>>()

        launch {
            withContext(this.coroutineContext) {
                result.value = loginRepo.requestOtp(phone)
            }
        }

        return result
    }

    fun requestVerifyOTP(referCode: String, otp: String, firstName: String, lastName: String, sexId: Int, phone: String): MutableLiveData<Resource<*>> {
        val result = MutableLiveData<Resource<*>>()
        launch {
            // The returned result is the same object wrapped in the holder given to
            // ProfileVerifyPhoneJob, so anything the job stores there reaches the caller.
            ProfileVerifyPhoneJob(this@ProfileViewModel, referCode, otp, firstName, lastName, sexId, phone,
                Ref.ObjectRef<MutableLiveData<Resource<*>>>().apply { element = result }).run()
        }
        return result
    }

    fun updateProfile(firstName: String, lastName: String, sexId: Int, phone: String): MutableLiveData<Resource<BaseResponse>> {
        val result = MutableLiveData<Resource<BaseResponse>>()
        launch {
            withContext(this.coroutineContext) {
                // The arguments are reordered for editProfile: phone comes before sexId, and the
                // last argument is always null.
                result.value = profileRepo.editProfile(firstName, lastName, phone, sexId, null)
            }
        }
        return result
    }

    fun getImageProfile(url: String): MutableLiveData<Resource<BaseResponse>> {
        val result = MutableLiveData<Resource<BaseResponse>>()
        launch {
            withContext(this.coroutineContext) {
                // Sends url to updateProfileImage and publishes that response.
                result.value = profileRepo.updateProfileImage(url)
            }
        }
        return result
    }

    // UserApi.getBoundary never asks the server; TripApi's fetches the same /api/boundary.
    fun loadBoundary(): MutableLiveData<Resource<BoundaryResponse>> {
        val result = MutableLiveData<Resource<BoundaryResponse>>()
        launch {
            withContext(this.coroutineContext) {
                result.value = tripRepo.getBoundary()
            }
        }
        return result
    }

    /**
     * Both referral calls are plain suspend pass-throughs: the caller supplies the coroutine and
     * receives the repository result directly, with no LiveData.
     */
    suspend fun editReferralCode(code: String) = profileRepo.editReferralCode(code)

    suspend fun loadReferralCreditInfo() = profileRepo.getReferralAndCredit()
}
