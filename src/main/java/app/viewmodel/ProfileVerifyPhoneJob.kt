/*
 * Verifies a one-time code and, only if that succeeds, sends the user's name, phone and sex id as
 * a profile edit. It then publishes a single outcome into whatever live data the shared holder
 * points to when the job runs.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.result.Resource
import com.google.gson.Gson
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class ProfileVerifyPhoneJob(private val profileViewModel: ProfileViewModel,
                            private val referCode: String,
                            private val otp: String,
                            private val firstName: String,
                            private val lastName: String,
                            private val sexId: Int,
                            private val phone: String,
                            private val resultLiveData: Ref.ObjectRef<MutableLiveData<Resource<*>>>
) {
    suspend fun run() {
        withContext(coroutineContext) {
            val otpResult = profileViewModel.loginRepo.verifyOtp(referCode, otp)
            Gson().toJson(otpResult)
            // The profile edit's result, success or failure, is what observers see after a good
            // verification.
            if (otpResult is Resource.Success) {
                val profileResult = profileViewModel.profileRepo.editProfile(firstName, lastName, phone, sexId, null)
                Gson().toJson(profileResult)
                resultLiveData.element.value = profileResult
            } else if (otpResult is Resource.Failure) {
                resultLiveData.element.value = otpResult
            }
        }
    }
}
