/*
 * Walks the login navigation graph of LoginNavigationActivity the way a user would. It covers the
 * chooser, e-mail login, Facebook login driven by the udid.facebook property, registration with an
 * SMS code, and forgotten password. The activity is built lazily, so a test that calls logIn or
 * sets the property first sees that state when the activity is created. Small helpers wait for a
 * navigation destination, for MainActivityNew to start, or for the text of the showing confirm
 * dialog. The tests then check the result against the backend's data and log and the stored token.
 */
package co.th.udrinkidrive.view.login

import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.auth.AuthEntity
import co.th.udrinkidrive.view.main.MainActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest

/** The login graph from its launcher, as a user goes through it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest : AppTest() {

    /**
     * Created at first use, not at construction, so each test can prepare a stored login or a
     * Facebook identity before the activity exists.
     */
    private val activity by lazy { Robolectric.buildActivity(LoginNavigationActivity::class.java).setup().get() }

    @After
    fun signOutOfFacebook() {
        System.clearProperty("udid.facebook")
        com.facebook.login.LoginManager.getInstance().logOut()
    }

    /**
     * Returns once the nav host's current destination id equals the one asked for.
     */
    private fun at(destination: Int) = waitFor("destination") {
        Navigation.findNavController(activity, R.id.navhost).currentDestination?.id?.takeIf { it == destination }
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) = activity.findViewById<android.view.View>(id).performClick()

    /**
     * nextStartedActivity removes each intent from the started queue as it reads it. Intents for
     * other activities seen while polling are therefore dropped.
     */
    private fun startedMain() = waitFor("MainActivityNew") {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == MainActivityNew::class.java.name }
    }

    private fun dialogText() = waitFor("dialog") {
        // Reads the sub-text of the latest dialog, but only while it is showing, so a dismissed
        // dialog's text is never returned.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_text_sub_confirm)?.text?.toString()
    }

    private fun toEmailLogin() {
        at(R.id.loginMainFragment)
        click(R.id.tv_signin)
        at(R.id.loginEmailFragment)
    }

    @Test
    fun withoutAStoredLoginTheChooserShows() {
        at(R.id.loginMainFragment)
    }

    @Test
    fun aStoredValidLoginGoesStraightToTheMap() {
        logIn()
        // Only touches the lazy property so the activity is built; its stored login then starts
        // MainActivityNew.
        activity.toString()
        startedMain()
    }

    @Test
    fun aStoredLoginAnsweredBeforeTheSplashResumesOpensTheMapOnce() {
        logIn()
        // Stops short of resume, so the stored-login answer can come back while the activity is
        // not yet resumed.
        val splash = Robolectric.buildActivity(LoginNavigationActivity::class.java).create().start()
        // A showing loading dialog means the login check is under way before resume is called.
        waitFor("loading") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        splash.resume()
        // Keeps polling until two seconds have passed, so a second, duplicate start would also be
        // in the queue.
        val end = System.currentTimeMillis() + 2000
        waitFor { (System.currentTimeMillis() > end).takeIf { it } }
        // generateSequence stops at the first null, draining every started intent. The list must
        // hold exactly one MainActivityNew.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertEquals(listOf(MainActivityNew::class.java.name), started.map { it.component?.className })
    }

    @Test
    fun emailLoginAndAWrongPassword() {
        toEmailLogin()
        type(R.id.et_email, "somchai@example.com")
        type(R.id.et_pass, "wrong")
        click(R.id.bt_confirm)
        // The dialog shows the message the server returned for the wrong password.
        assertEquals("Invalid e-mail or password", dialogText())
        // Dismissed so the next dialogText call cannot read this stale dialog.
        ShadowDialog.getLatestDialog().dismiss()
        type(R.id.et_pass, "secret1")
        click(R.id.bt_confirm)
        startedMain()
        // A successful login stores the account's token in AuthDAO.
        assertEquals(backend.data.accounts[0].token, koin<AuthDAO>().getToken())
    }

    @Test
    fun anEmptyPasswordIsAskedFor() {
        toEmailLogin()
        type(R.id.et_email, "somchai@example.com")
        click(R.id.bt_confirm)
        // With the password left empty, the dialog shows the app's own login_please_pass text.
        assertEquals(activity.getString(R.string.login_please_pass), dialogText())
    }

    @Test
    fun facebookLoginOfAKnownAccount() {
        // Fields are comma-separated: id, first name, last name and e-mail, in the order the
        // prefilled-form test below confirms.
        System.setProperty("udid.facebook", "fb-1001,Somchai,Jaidee,somchai@example.com")
        at(R.id.loginMainFragment)
        click(R.id.tv_facebook)
        startedMain()
    }

    @Test
    fun facebookLoginOfAnUnknownAccountOpensTheRegistrationFormPrefilled() {
        System.setProperty("udid.facebook", "fb-777,Nok,Noi,nok@example.com")
        at(R.id.loginMainFragment)
        click(R.id.lv_facebook)
        at(R.id.registerFragment)
        // The unknown Facebook account's names and e-mail fill the registration form's fields in
        // order.
        assertEquals(listOf("Nok", "Noi", "nok@example.com"),
            listOf(R.id.et_firstname, R.id.et_lastname, R.id.et_email).map { activity.findViewById<EditText>(it).text.toString() })
    }

    /**
     * Fills the form, sets the birth date text directly instead of using a picker, submits, and
     * returns the SMS code that lastOtp reports for the new number.
     */
    private fun register(): String {
        toEmailLogin()
        click(R.id.tv_register)
        at(R.id.registerFragment)
        type(R.id.et_firstname, "Nid"); type(R.id.et_lastname, "Noi"); type(R.id.et_email, "nid@example.com")
        type(R.id.et_pass, "pw123"); type(R.id.et_phone, "0899999999")
        activity.findViewById<TextView>(R.id.tv_date_of_birth).text = "1990-1-2"
        click(R.id.bt_confirm)
        at(R.id.registerOTPFragment)
        return lastOtp()
    }

    /**
     * Taps the keypad view named tv_ followed by each character. A character with no such view
     * gives id 0, and its click fails.
     */
    private fun key(code: String) = code.forEach { click(activity.resources.getIdentifier("tv_$it", "id", activity.packageName)) }

    @Test
    fun aPickedFileThatIsNoPictureLeavesTheRegistrationPhotoAsItWas() {
        toEmailLogin()
        click(R.id.tv_register)
        at(R.id.registerFragment)
        // Both permissions are granted up front, so tapping the photo goes straight to the picker
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Makes Robolectric's decoder reject bytes that are not an image, so the text file really
        // fails to decode.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false) // as a device's decoder
        val photo = activity.findViewById<android.widget.ImageView>(R.id.img_profile).drawable
        click(R.id.img_profile)
        pickFile(activity, "notes.txt", "not a picture".toByteArray())
        waitFor { true }
        // assertSame requires the very same drawable instance, so the photo was not replaced at
        // all.
        org.junit.Assert.assertSame(photo, activity.findViewById<android.widget.ImageView>(R.id.img_profile).drawable)
    }

    @Test
    fun registrationWithTheSmsCodeEndsLoggedIn() {
        key(register())
        assertEquals(activity.getString(R.string.register_success), dialogText())
        // The success dialog's confirm button leads on to MainActivityNew.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.bt_confirm).performClick()
        startedMain()
        assertEquals("nid@example.com", backend.data.accounts.last().email)
        assertEquals(backend.data.accounts.last().token, koin<AuthDAO>().getToken())
    }

    @Test
    fun aResentSmsCodeIsTheOneThatCounts() {
        register()
        // Advances main-looper time by 30 seconds, so a resend wait counted on that looper has
        // passed before the tap.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS)
        click(R.id.tv_resend)
        // The resend yields a second SMS line in the log; the last one holds the new reference.
        val sms = waitFor("second code") { backend.log.filter { "SMS to" in it }.takeIf { it.size == 2 } }.last()
        // The reference between "(ref " and ")" in that log line must show in tv_refer_code,
        // proving the screen switched to the new code.
        waitFor("new ref") { activity.findViewById<TextView>(R.id.tv_refer_code).text.toString().takeIf { sms.substringAfter("(ref ").substringBefore(")") in it } }
        key(lastOtp())
        assertEquals(activity.getString(R.string.register_success), dialogText())
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        val code = register()
        // Picks a six-digit code that is sure to differ from the one sent.
        key(if (code == "111111") "222222" else "111111")
        assertEquals("Invalid OTP", dialogText())
        assertEquals(2, backend.data.accounts.size)
    }

    @Test
    fun forgotPasswordShowsTheServersMessage() {
        toEmailLogin()
        click(R.id.tv_forgot_pass)
        at(R.id.forgotPassword)
        type(R.id.et_email, "somchai@example.com")
        click(R.id.bt_confirm)
        assertEquals("A link to reset your password was sent to somchai@example.com", dialogText())
    }
}
