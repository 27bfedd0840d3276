/*
 * Resolves the account view models from the test's Koin container and checks the error messages
 * and stored values they produce.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTest

/** Rules and error paths of the account view models that no screen test reaches, as the app wires them. */
@RunWith(RobolectricTestRunner::class)
class AccountDataTest : AppTest() {

    /**
     * Blocks through waitFor until the LiveData holds a value.
     */
    private fun <T> result(live: MutableLiveData<T>) = waitFor { live.value }

    /**
     * The cast fails the test if the result is not a Failure.
     */
    private fun message(r: Resource<*>?) = (r as Resource.Failure).throwable?.message

    @Test
    fun forgotPasswordForAnUnknownAddressGivesTheServersMessage() {
        assertEquals("No account uses x@example.com", message(result(koin<LoginViewModel>().forgotPassword("x@example.com"))))
    }

    @Test
    fun aPhoneWithTheCountryPrefixIsStoredWithALeadingZero() {
        logIn()
        // The phone goes in with the 66 prefix and must be stored as 0812345678.
        assertTrue(result(koin<ProfileViewModel>().updateProfile("Som", "Chai", 2, "66812345678")) is Resource.Success)
        assertEquals("0812345678", koin<ProfileDAO>().getPhone())
    }

    @Test
    fun aReferralCodeInUseIsRefused() {
        logIn()
        val vm = koin<ProfileViewModel>()
        val edit = MutableLiveData<Resource<*>>()
        // editReferralCode runs in the view model's coroutine scope, and its result is posted to a
        // LiveData so waitFor can poll it.
        vm.launch { edit.value = vm.editReferralCode("MALEE2") }
        assertEquals("This code is already in use", message(result(edit)))
    }
}
