/*
 * Covers MenuActivity's account screens after a stored login. These are profile edit, a phone
 * change verified by SMS code, photo upload, password change, the rewards page, saved cards,
 * adding a card and history. Each check reads the backend's data, its received request lines,
 * upload keys and SMS log, or the local DAOs through koin. Card tokenisation goes through
 * Client.gateway. Its value at construction is kept in declining, and the @After hook restores it
 * after one test replaces it.
 */
package co.th.udrinkidrive.view.menu

import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.udrinkidive.feed2us.com.customer.R
import co.omise.android.api.Client
import co.omise.android.models.Token
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.card.CardDAO
import co.th.udrinkidrive.view.login.LoginNavigationActivity
import co.th.udrinkidrive.view.menu.payment.CreditCardActivityResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest

/** The account menu from MenuActivity, logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MenuScreensTest : AppTest() {

    private lateinit var activity: android.app.Activity
    /**
     * Captured when the test instance is built, before any test swaps the gateway.
     */
    private val declining = Client.gateway

    @After
    fun declineCardsAgain() {
        Client.gateway = declining
    }

    private fun open(): android.app.Activity {
        logIn()
        // The shared field is set here, or in addCard, because every helper below reads it.
        activity = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        return activity
    }

    private fun at(destination: Int) = waitFor("destination") {
        Navigation.findNavController(activity, R.id.navhost).currentDestination?.id?.takeIf { it == destination }
    }

    private fun click(id: Int) = activity.findViewById<android.view.View>(id).performClick()

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun dialogText() = waitFor("dialog") {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_text_sub_confirm)?.text?.toString()
    }

    /**
     * Does not wait: it assumes the latest dialog is already showing, as after a dialogText call.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.bt_confirm).performClick()

    @Test
    fun theMenuShowsTheAccountAndLogoutClearsTheLogin() {
        open()
        // The name loads after setup, so the test waits for it before logging out.
        waitFor { activity.findViewById<TextView>(R.id.tv_pro_name).text.toString().takeIf { it.contains("Somchai") } }
        click(R.id.lv_logout)
        confirmDialog()
        // After logout is confirmed, the stored token is gone and the login screen is started.
        assertNull(koin<AuthDAO>().getToken())
        assertEquals(LoginNavigationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProfileEditIsSavedAtTheServer() {
        open()
        click(R.id.img_profile)
        at(R.id.profileDetailFragment)
        waitFor { activity.findViewById<EditText>(R.id.et_pro_first).text.toString().takeIf { it == "Somchai" } }
        type(R.id.et_pro_first, "Somsak")
        click(R.id.bt_save_edit)
        // The edit counts as saved only once the server's account shows the new name; the screen
        // then returns to the profile main page.
        waitFor { backend.data.accounts[0].first_name.takeIf { it == "Somsak" } }
        at(R.id.profileMainFragment)
    }

    @Test
    fun thePhoneIsReadableATooShortOneIsRefusedAndAChangeIsVerifiedWithTheSmsCode() {
        open()
        // The request count before the tap is passed to loaded as the point from which to look for
        // the profile requests.
        val requests = backend.received.size
        click(R.id.img_profile)
        at(R.id.profileDetailFragment)
        loaded("api/customer/profile", 2, requests)
        val phone = activity.findViewById<EditText>(R.id.et_pro_phone)
        assertEquals("0811111111", phone.text.toString())
        val background = (phone.background as android.graphics.drawable.ColorDrawable).color
        // 4.5:1 is the WCAG AA minimum contrast for normal text, so the phone number must stay
        // readable on its field.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(phone.currentTextColor, background) >= 4.5)

        type(R.id.et_pro_phone, "08123")
        click(R.id.bt_save_edit)
        assertEquals(activity.getString(R.string.info_et_please_phone_10_size), dialogText())
        // A number that is too short is refused in the app, and no SMS is sent.
        assertTrue(backend.log.none { "SMS to" in it })
        confirmDialog()
        Thread.sleep(250) // the save button ignores a click within 200 ms of the last one
        type(R.id.et_pro_phone, "0855555555")
        click(R.id.bt_save_edit)
        at(R.id.profileOTPFragment)
        // Enters the code through the keypad views named tv_ followed by each digit.
        lastOtp().forEach { click(activity.resources.getIdentifier("tv_$it", "id", activity.packageName)) }
        // The server's phone changes only after the right code is entered.
        waitFor { backend.data.accounts[0].phone.takeIf { it == "0855555555" } }
    }

    /** Opens the profile screen and its photo picker, the user allowing both permissions when the system asks. */
    private fun photoPicker() {
        open()
        val requests = backend.received.size
        click(R.id.img_profile)
        at(R.id.profileDetailFragment)
        loaded("api/customer/profile", 2, requests)
        click(R.id.img_logo_profile)
        // Reads the permission request the activity made, grants it, and feeds the result back as
        // the system would after the user allows it.
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
    }

    /**
     * Each read builds fresh bytes: an 8x8 bitmap compressed as JPEG at quality 90.
     */
    private val photo get() = java.io.ByteArrayOutputStream().also {
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    @Test
    fun aPickedPhotoIsUploadedAndBecomesTheProfileImageWithoutAnUnverifiedPhone() {
        photoPicker()
        type(R.id.et_pro_phone, "0855555555")
        // A file that is no picture is passed over; the user picks again.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false) // as a device's decoder
        // The text file fails to decode and is passed over, so the user taps the photo again and
        // picks a real image.
        pickFile(activity, "notes.txt", "not a picture".toByteArray())
        click(R.id.img_logo_profile)
        pickFile(activity, "photo1.jpg", photo)
        // A larger second argument gives the upload longer to arrive.
        val key = waitFor("upload", 20) { backend.uploads.keys.firstOrNull() }
        // substringBeforeLast drops the file name, for example
        // "example-bucket/profiles/test/x.jpg" gives "example-bucket/profiles/test" plus the
        // slash.
        assertEquals("example-bucket/profiles/test/", key.substringBeforeLast("/") + "/")
        // The profile image URL becomes the backend's root followed by the upload key.
        waitFor { backend.data.accounts[0].image_url?.takeIf { it == "http://127.0.0.1:${backend.port}/$key" } }
        waitFor("profile saved") { backend.received.lastOrNull { " /api/v2/customer/edit-profile " in it } }
        // The typed number was never verified by SMS code, so the saved profile keeps the old
        // phone.
        assertEquals("0811111111", backend.data.accounts[0].phone)
    }

    @Test
    fun aPhotoUploadThatEndsAfterTheUserLeftStillBecomesTheProfileImage() {
        photoPicker()
        pickFile(activity, "photo1.jpg", photo)
        // Leaves the detail page right after picking, before the upload can have finished.
        click(R.id.image_back)
        at(R.id.profileMainFragment)
        waitFor("image", 20) { backend.data.accounts[0].image_url?.takeIf { "/example-bucket/profiles/test/" in it } }
    }

    @Test
    fun aWrongCurrentPasswordIsRefused() {
        open()
        click(R.id.img_profile)
        at(R.id.profileDetailFragment)
        click(R.id.bt_change_password)
        at(R.id.profileChangePassword)
        type(R.id.et_current_password, "nope"); type(R.id.et_new_password, "new123"); type(R.id.et_confirm_new_password, "new123")
        click(R.id.bt_save_edit)
        assertEquals("The current password is wrong", dialogText())
        // A refused change leaves the server's password as it was.
        assertEquals("secret1", backend.data.accounts[0].password)
    }

    @Test
    fun theRewardsPageOpensWithTheToken() {
        open()
        click(R.id.lv_reward)
        at(R.id.profileRewardFragment)
        val url = shadowOf(activity.findViewById<android.webkit.WebView>(R.id.webview_reward)).lastLoadedUrl
        // The page URL is the backend root, then reward/, then the account's token.
        assertEquals("http://127.0.0.1:${backend.port}/reward/${backend.data.accounts[0].token}", url)
    }

    /**
     * Measures and lays the list out at a fixed size, so RecyclerView creates its rows off-screen.
     * It returns the attached child views.
     */
    private fun cardRows() = activity.findViewById<RecyclerView>(R.id.rv_card_list).let { list ->
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun savedCardsAreListedSetDefaultAndDeletedAfterConfirming() {
        open()
        val requests = backend.received.size
        click(R.id.lv_payment)
        at(R.id.profilePaymentFragment)
        loaded("api/v2/customer/cards", 2, requests)
        waitFor { cardRows().takeIf { it.size == 3 } }
        cardRows()[1].findViewById<android.view.View>(R.id.tv_card_number).performClick()
        // Tapping the card number in row 1 makes card_visa1 the server's default card.
        waitFor { backend.data.accounts[0].default_card.takeIf { it == "card_visa1" } }
        cardRows()[2].findViewById<android.view.View>(R.id.cl_delete).performClick()
        confirmDialog()
        // After deletion is confirmed, the local CardDAO holds two items and the server keeps only
        // card_visa1.
        waitFor { koin<CardDAO>().getItem()!!.takeIf { it.size == 2 } }
        assertEquals(listOf("card_visa1"), backend.data.accounts[0].cards.map { it.id })
    }

    private fun addCard(): android.app.Activity {
        logIn()
        val add = Robolectric.buildActivity(CreditCardActivityResult::class.java).setup().get()
        activity = add
        // The number is typed with spaces and the expiry as "12/30".
        type(R.id.ed_num_card, "4111 1111 1111 1111"); type(R.id.ed_name_card, "SOMCHAI JAIDEE")
        type(R.id.et_date_year, "12/30"); type(R.id.et_cvv, "123")
        click(R.id.bt_save_credit_card)
        return add
    }

    @Test
    fun aRefusedCardShowsItsMessage() {
        addCard()
        assertEquals("Your card was declined.", dialogText())
        // The declined card adds nothing; the account keeps its two cards.
        assertEquals(2, backend.data.accounts[0].cards.size)
    }

    @Test
    fun anAcceptedCardIsAddedToTheList() {
        // The test's own tokenisation service: it accepts the card, as a paid account would.
        var expiry = 0 to 0
        Client.gateway = Client.Gateway { request, listener ->
            val card = request.card
            expiry = card.expirationMonth to card.expirationYear
            val brand = if (card.number.startsWith("5")) "mastercard" else "visa"
            // The token id joins the brand and the last four digits. A number starting with 5 is
            // mastercard and any other is visa, so 4111 1111 1111 1111 gives visa and 1111.
            listener.onRequestSucceed(Token("tokn_test_${brand}_${card.number.takeLast(4)}", Token.Card("card_test_1")))
        }
        addCard()
        dialogText()
        // drop(2) skips the account's two existing cards, leaving only the new one.
        assertEquals(listOf("visa" to "1111"), backend.data.accounts[0].cards.drop(2).map { it.brand to it.card_num })
        // The expiry "12/30" reaches the gateway as month 12 and year 2030.
        assertEquals(12 to 2030, expiry)
    }

    @Test
    fun historyListsFinishedTrips() {
        open()
        click(R.id.lv_history)
        at(R.id.profileHistoryFragment)
        val list = activity.findViewById<RecyclerView>(R.id.rv_list_history)
        // Measures and lays the list out on each poll, so row 0 exists as soon as the history data
        // has arrived.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); list.getChildAt(0) }
        assertEquals("Siam Paragon", list.getChildAt(0).findViewById<TextView>(R.id.tv_from).text.toString())
    }
}
