/*
 * Exercises three screens through AppTest's helpers. The free-ride referral page is tested against
 * the test backend. The messaging service is checked as it turns a data-only message into a
 * notification. The trip-type tiles on MainActivity are checked for their icons and colours. Each
 * waitFor block returns null until the expected value appears, so the tests wait on conditions
 * rather than fixed delays.
 */
package co.th.udrinkidrive.view.freeride

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MainActivity
import co.th.udrinkidrive.services.FirebaseMessagingServices
import co.th.udrinkidrive.view.login.LoginNavigationActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** Free ride (referral), a push notification, and the trip-type playground. */
@RunWith(RobolectricTestRunner::class)
class FreeRidePushPlaygroundTest : AppTest() {

    @Test
    fun freeRideShowsTheCodeAndCreditCopiesItAndSavesAnEditedCodeOnBack() {
        logIn()
        val activity = Robolectric.buildActivity(FreeRideActivity::class.java).setup().get()
        val code = activity.findViewById<EditText>(R.id.et_invite_code)
        // The code arrives from the backend after setup, so the test waits until the field holds
        // the account's code.
        waitFor { code.text.toString().takeIf { it == "SOMCHAI1" } }
        // Amounts are shown as the number, a space and the baht sign.
        assertEquals("150 ฿", activity.findViewById<TextView>(R.id.tv_invite_credit).text.toString())
        assertEquals("50 ฿", activity.findViewById<TextView>(R.id.tv_credit_discount).text.toString())
        // Copying puts the code as the first item of the primary clip, which is read back below.
        activity.findViewById<android.view.View>(R.id.fl_copy_clip).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SOMCHAI1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The edited code is only sent when the user leaves with back, not while typing.
        code.setText("SOMCHAI26")
        activity.onBackPressed()
        // Waits until the activity is finishing, because the save happens on the way out; only
        // then is the backend's account checked.
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals("SOMCHAI26", backend.data.accounts[0].referral_code)
    }

    @Test
    fun aDataMessagePostsANotificationThatOpensTheLoginScreen() {
        val service = Robolectric.buildService(FirebaseMessagingServices::class.java).create().get()
        // The message has only data entries, no notification payload, so the service builds the
        // notification itself from the title and body keys.
        service.onMessageReceived(RemoteMessage.Builder("customer@fcm").addData("title", "Driver found").addData("body", "Anan is on the way").build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if none or more than one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("udid-customer", notification.channelId)
        assertEquals("Driver found", shadowOf(notification).contentTitle)
        assertEquals("Anan is on the way", shadowOf(notification).contentText)
        // The notification's tap intent targets the login screen's class.
        assertEquals(LoginNavigationActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun eachPlaygroundTileSwitchesTheIconsAndColours() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // createdFromResId gives the drawable's resource id, so icons are compared by resource
        // rather than by pixels.
        fun icon(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId
        // The cast fails if a bar's background is anything but a plain ColorDrawable.
        fun colour(id: Int) = (activity.findViewById<android.view.View>(id).background as ColorDrawable).color
        val blue = ContextCompat.getColor(activity, R.color.blue)
        val gray = ContextCompat.getColor(activity, R.color.gray)
        activity.findViewById<android.view.View>(R.id.cl_byhour).performClick()
        // drawn(activity) runs before each read so the click's effect is laid out. The wait ends
        // when the by-hour icon turns active.
        waitFor { drawn(activity); icon(R.id.img_byhour).takeIf { it == R.drawable.ic_drivebyhour_active } }
        // After by-hour is chosen: the distance icon is inactive, the distance bar is gray and the
        // hour bar is blue.
        assertEquals(listOf(R.drawable.ic_drivebydist_inactive, gray, blue), listOf(icon(R.id.img_bydistance), colour(R.id.view_bydistance), colour(R.id.view_byhour)))
        activity.findViewById<android.view.View>(R.id.cl_bydistance).performClick()
        waitFor { drawn(activity); icon(R.id.img_bydistance).takeIf { it == R.drawable.ic_drivebydist_active } }
        // By-distance is the mirror: the hour icon is inactive, the distance bar is blue and the
        // hour bar is gray.
        assertEquals(listOf(R.drawable.ic_drivebyhour_inactive, blue, gray), listOf(icon(R.id.img_byhour), colour(R.id.view_bydistance), colour(R.id.view_byhour)))
    }
}
