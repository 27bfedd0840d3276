package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.AuthApi
import app.card.repository.CardRepo
import app.news.NewsRepo
import app.repository.profile.UserApi
import app.repository.trip.TripApi
import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.card.CardDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse
import co.th.udrinkidrive.datasource.remote.model.otp.OTPRequestResponse
import co.th.udrinkidrive.datasource.remote.model.referral.ReferralCreditResponse
import co.th.udrinkidrive.datasource.remote.services.RewardServices
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTest

/** Accounts, profile, favourites, cards, news and referral through the view models, as the app wires them. */
@RunWith(RobolectricTestRunner::class)
class AccountDataTest : AppTest() {

    private fun <T> result(live: MutableLiveData<T>) = waitFor { live.value }

    private fun message(r: Resource<*>?) = (r as Resource.Failure).throwable?.message

    private fun login(email: String = "somchai@example.com", password: String = "secret1") =
        result(koin<LoginViewModel>().login(email, password, null))

    @Test
    fun everyDefinitionResolves() {
        listOf(AuthApi::class, UserApi::class, TripApi::class, CardRepo::class, NewsRepo::class, RewardServices::class,
            LoginViewModel::class, ProfileViewModel::class, CardViewModel::class, NewsViewModel::class, TripViewModel::class)
            .forEach { assertNotNull(org.koin.core.context.GlobalContext.get().get(it as kotlin.reflect.KClass<Any>)) }
    }

    @Test
    fun emailLoginStoresTheTokenAndAWrongPasswordIsRefused() {
        assertEquals("Invalid e-mail or password", message(login(password = "nope")))
        assertTrue(login() is Resource.Success)
        assertEquals(backend.data.accounts[0].token, koin<AuthDAO>().getToken())
        assertEquals("0811111111", koin<ProfileDAO>().getPhone())
    }

    @Test
    fun facebookLoginOfAKnownAndAnUnknownAccount() {
        val vm = koin<LoginViewModel>()
        assertEquals("This Facebook account is not registered", message(result(vm.authenticateFacebook("fb-9", "t", null, "x@example.com"))))
        assertTrue(result(vm.authenticateFacebook("fb-1001", "t", "fcm", "somchai@example.com")) is Resource.Success)
        assertTrue(backend.received.last().contains("facebook_id=fb-1001&facebook_token=t&gcm_id=fcm&username=somchai%40example.com"))
    }

    @Test
    fun registrationAfterTheSmsCodeLogsTheNewAccountIn() {
        val vm = koin<LoginViewModel>()
        val refer = (result(vm.requestOtp("0899999999")) as Resource.Success<OTPRequestResponse>).data!!.refer_code!!
        val wrong = MutableLiveData<Resource<Any>>()
        vm.launch(block = VerifyOtpCoroutine(vm, refer, "000000".takeIf { it != lastOtp() } ?: "111111", wrong))
        assertEquals("Invalid OTP", message(result(wrong)))
        val right = MutableLiveData<Resource<Any>>()
        vm.launch(block = VerifyOtpCoroutine(vm, refer, lastOtp(), right))
        assertTrue(result(right) is Resource.Success)
        val registered = result(vm.register("Nid", "Noi", "1", "nid@example.com", "1990-1-2", "pw123", "0899999999", null, null, null))
        assertTrue(registered is Resource.Success)
        val account = backend.data.accounts.last()
        assertEquals(listOf("nid@example.com", "pw123", "Nid", 1, "0899999999"), listOf(account.email, account.password, account.first_name, account.sex_id, account.phone))
        assertEquals(account.token, koin<AuthDAO>().getToken())
    }

    @Test
    fun forgotPasswordGivesTheServersMessage() {
        val vm = koin<LoginViewModel>()
        assertTrue(result(vm.forgotPassword("somchai@example.com")) is Resource.Success)
        assertEquals("No account uses x@example.com", message(result(vm.forgotPassword("x@example.com"))))
    }

    @Test
    fun profileLoadsAndAnEditReachesTheServerAndTheStoredProfile() {
        login()
        val vm = koin<ProfileViewModel>()
        assertTrue(result(vm.loadProfile()) is Resource.Success)
        assertEquals("Silver", koin<ProfileDAO>().getItem()!!.level_name)
        assertTrue(result(vm.updateProfile("Som", "Chai", 2, "66812345678")) is Resource.Success)
        assertEquals("Som", backend.data.accounts[0].first_name)
        assertEquals("0812345678", koin<ProfileDAO>().getPhone())
    }

    @Test
    fun favouritesAreAddedListedAndDeleted() {
        login()
        val vm = koin<ProfileViewModel>()
        assertTrue(result(vm.addFavLocation("p-siam", "Siam Paragon", "991 Rama I Rd", 13.7466, 100.5347)) is Resource.Success)
        waitFor { vm.favLocations.value?.takeIf { it.size == 2 } }
        assertEquals("p-siam", backend.data.accounts[0].favourites.last().place_id)
        assertTrue(result(vm.deleteFavLocation("p-siam", 13.7466, 100.5347)) is Resource.Success)
        assertEquals(listOf("p-home"), backend.data.accounts[0].favourites.map { it.place_id })
        assertTrue(result(vm.deleteFavLocation("p-none", 1.0, 1.0)) is Resource.Failure)
    }

    @Test
    fun cardsAreListedWithCashFirstAndSetDefaultAndDeleteReachTheServer() {
        login()
        val vm = koin<CardViewModel>()
        assertTrue(result(vm.loadCardList()) is Resource.Success)
        assertEquals(listOf("Cash" to true, "card_visa1" to false, "card_mc1" to false), koin<CardDAO>().getItem()!!.map { it.id to it.isDefault })
        assertTrue(result(vm.setDefaultCard("card_visa1")) is Resource.Success<*>)
        assertEquals("card_visa1", backend.data.accounts[0].default_card)
        assertTrue(result(vm.deleteCard("card_mc1")) is Resource.Success<*>)
        assertEquals(listOf("Cash", "card_visa1"), koin<CardDAO>().getItem()!!.map { it.id })
        assertEquals("No such card", message(result(vm.deleteCard("card_mc1")) as Resource<*>))
    }

    @Test
    fun newsShowsUntilItIsIgnored() {
        val vm = koin<NewsViewModel>()
        val first = MutableLiveData<Resource<NewsResponse>>()
        vm.launch { vm.newsGetInfo4(first) }
        assertEquals("Ride home safe this New Year", (result(first) as Resource.Success).data!!.data!!.title)
        var ignored = false
        vm.launch { vm.ignoreNewsCoroutine("n1"); ignored = true }
        waitFor { ignored.takeIf { it } }
        val second = MutableLiveData<Resource<NewsResponse>>()
        vm.launch { vm.newsGetInfo4(second) }
        assertEquals("THIS_ID_IS_NOT_ALLOW_TO_SHOW_ANYMORE", message(result(second)))
    }

    @Test
    fun referralCodeAndCreditAndAnEditedCode() {
        login()
        val vm = koin<ProfileViewModel>()
        val info = MutableLiveData<Resource<*>>()
        vm.launch { info.value = vm.loadReferralCreditInfo() }
        val data = (result(info) as Resource.Success<*>).data as ReferralCreditResponse
        assertEquals(listOf<Any?>("SOMCHAI1", 150, 50), listOf(data.code, data.credit, data.discount))
        val edit = MutableLiveData<Resource<*>>()
        vm.launch { edit.value = vm.editReferralCode("MALEE2") }
        assertEquals("This code is already in use", message(result(edit)))
        vm.launch { edit.value = vm.editReferralCode("SOM2026") }
        waitFor { backend.data.accounts[0].referral_code.takeIf { it == "SOM2026" } }
    }
}
