package co.th.udrinkidrive.view.trip

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import android.widget.GridView
import android.widget.RatingBar
import androidx.navigation.Navigation
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.view.main.MainActivityNew
import co.th.udrinkidrive.view.login.LoginNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest

/** The trip screens of MainActivityNew, routed by the state of a booked trip that the driver's app moves on. */
@RunWith(RobolectricTestRunner::class)
class TripScreensTest : AppTest() {

    private lateinit var activity: MainActivityNew

    /** A trip booked on the map home, as a user books it, with a female driver and a note. */
    private fun booked() {
        logIn()
        activity = mainScreen()
        val map = mapHome(activity)
        route(activity, map)
        panel(activity, map, R.id.view_bg_menu_more, R.id.menu_expanded)
        // Position 2 of the gender list is the choice the booking screen later shows as
        // info_any_female.
        option(activity, map, R.id.view_bg_menu_gender, R.id.menu_expanded_gender) { tap(activity, R.id.rv_driver_gender, 2) }
        option(activity, map, R.id.view_bg_menu_note, R.id.menu_expanded_note) {
            activity.findViewById<EditText>(R.id.et_note).setText("Parking B2 near lift C")
            activity.findViewById<android.view.View>(R.id.bt_note_confirm).performClick()
        }
        book(activity)
    }

    /**
     * Polls for up to 20 s and returns only when the current destination equals the one asked for;
     * on timeout waitFor throws an AssertionError naming the id.
     */
    private fun at(destination: Int) = waitFor("destination $destination", 20) {
        Navigation.findNavController(activity, R.id.navhost).currentDestination?.id?.takeIf { it == destination }
    }

    @Test
    fun eachTripStateOpensItsScreenTheDriverIsCalledTheWaitCountsAndTheTripIsRatedWithATip() {
        booked()
        at(R.id.tripBookingFragment)
        waitFor("note") { activity.findViewById<TextView>(R.id.tv_info_note).text.toString().takeIf { it == "Parking B2 near lift C" } }
        assertEquals(activity.getString(R.string.info_any_female), activity.findViewById<TextView>(R.id.tv_info_remark).text.toString())
        driver("accept", "first_name" to "Anan", "last_name" to "Driver", "phone" to "0833333333", "lat" to "13.75", "lng" to "100.53", "rating" to "4.6")
        at(R.id.tripMainFragment)
        waitFor("driver") { activity.findViewById<TextView>(R.id.tv_name_contact_driver).text.toString().takeIf { "Anan" in it } }
        // The rating of 4.6 sent with accept shows as four visible stars, with the fifth not
        // visible.
        assertEquals(listOf(true, true, true, true, false), listOf(R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5).map { activity.findViewById<android.view.View>(it).visibility == android.view.View.VISIBLE })
        activity.findViewById<android.view.View>(R.id.img_call).performClick()
        // The call button starts a dial intent whose number is the phone sent with accept.
        shadowOf(activity).nextStartedActivity.run {
            assertEquals(Intent.ACTION_DIAL, action)
            assertEquals("tel:0833333333", data.toString())
        }
        driver("arrive")
        at(R.id.tripWaitFragment)
        // The map screens left behind no longer follow the device's location.
        val gps = shadowOf(activity.getSystemService(android.location.LocationManager::class.java))
        assertTrue(gps.getLocationUpdateListeners(android.location.LocationManager.GPS_PROVIDER).isEmpty())
        // The first non-empty wait time is kept, so the check below can show that running the main
        // looper 60 s further changes it.
        val waited = waitFor("wait time") { activity.findViewById<TextView>(R.id.tv_time).text.toString().ifEmpty { null } }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS)
        assertNotEquals(waited, activity.findViewById<TextView>(R.id.tv_time).text.toString())
        // Two driver actions are needed here before the trip is back on the main trip screen.
        driver("begin"); driver("drive")
        at(R.id.tripMainFragment)
        driver("finish")
        at(R.id.tripFinishFragment)

        tap(activity, R.id.rv_tips, 1)
        // The user touches two stars first, which asks for a complaint, then four.
        val bar = activity.findViewById<RatingBar>(R.id.rating_finish)
        val reviews = activity.findViewById<GridView>(R.id.gv_reviews)
        for ((stars, reason) in listOf(2 to R.string.review_bad_direction, 4 to R.string.review_good_amentity)) {
            // Drawing first gives the bar a width, and the touch x depends on it.
            drawn(activity)
            // The touch lands in the middle of the chosen fifth of the bar. For 2 stars that is
            // 1.5/5 = 0.3 of its width, which sets the rating to 2.
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, bar.width * (stars - 0.5f) / 5, 1f, 0))
            assertEquals(stars.toFloat(), bar.rating)
            // The first review reason follows the rating: a bad one for two stars, a good one for
            // four.
            assertEquals(activity.getString(reason), reviews.adapter.getView(0, null, reviews).findViewById<TextView>(R.id.tv).text.toString())
        }
        // This picks the first reason of the four-star list, and the compliment text is set before
        // finishing.
        activity.findViewById<GridView>(R.id.gv_reviews).run { performItemClick(this, 0, 0) }
        activity.findViewById<EditText>(R.id.et_compliment).setText("Smooth ride")
        activity.findViewById<android.view.View>(R.id.bt_finish_trip).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.bt_confirm).performClick()
        val trip = waitFor("rating") { backend.trips.last().takeIf { it.rating != null } }
        assertEquals(4, trip.rating)
        assertEquals(50, trip.tip)
    }

    @Test
    fun aLoginElsewhereShowsTheDialogThatLeadsToTheLoginScreen() {
        booked()
        at(R.id.tripBookingFragment)
        // The same account logs in on another phone, so this one's token is refused.
        post("api/customer/login", "username" to "somchai@example.com", "password" to "secret1")
        val dialog = waitFor("dialog") { activity.dialog_someone_login.takeIf { it.isShowing } }
        dialog.findViewById<android.view.View>(R.id.bt_confirm).performClick()
        // Confirming the dialog starts the login screen and finishes this activity.
        assertEquals(LoginNavigationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBookedTripIsCancelledThroughItsDialog() {
        booked()
        at(R.id.tripBookingFragment)
        activity.findViewById<android.view.View>(R.id.bt_cancel_booking).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.bt_confirm).performClick()
        waitFor("cancelled") { backend.trips.last().state.takeIf { it == 9 } }
        at(R.id.mapMainFragment)
    }
}
