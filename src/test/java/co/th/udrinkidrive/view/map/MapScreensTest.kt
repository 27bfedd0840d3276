package co.th.udrinkidrive.view.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.view.main.MainActivityNew
import org.junit.Assert.assertEquals
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest

/** The map home in MainActivityNew, logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MapScreensTest : AppTest() {

    private lateinit var activity: MainActivityNew

    private fun map(): MapMainFragment {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        logIn()
        activity = Robolectric.buildActivity(MainActivityNew::class.java).setup().get()
        return waitFor("map") {
            activity.supportFragmentManager.findFragmentById(R.id.navhost)?.childFragmentManager?.fragments?.firstOrNull() as? MapMainFragment
        }
    }

    private fun pick(view: Int, name: String, lat: Double, lng: Double): Intent {
        activity.findViewById<android.view.View>(view).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("name", name)
            .putExtra("address", "$name, Bangkok").putExtra("latitude", lat).putExtra("longitude", lng))
        waitFor { true }
        return started.intent
    }

    @Test
    fun aTripWithPickupAndDestinationIsQuotedAndBooked() {
        val fragment = map()
        assertEquals("SOURCE", pick(R.id.lv_search_from, "Siam Paragon", 13.746, 100.534).getStringExtra("STATE"))
        assertEquals("DESTINATION", pick(R.id.lv_search_to, "Chatuchak", 13.800, 100.553).getStringExtra("STATE"))
        assertEquals("Chatuchak Chatuchak, Bangkok", fragment.tripViewModel.tripDetail?.to?.name)
        val price = waitFor("price") { activity.findViewById<TextView>(R.id.tv_price).text.toString().takeIf { it != "0" && it.isNotEmpty() } }

        activity.findViewById<android.view.View>(R.id.bt_confirm_booking).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.bt_confirm).performClick()
        val trip = waitFor("booked trip") { backend.trips.lastOrNull() }
        assertEquals("Siam Paragon Siam Paragon, Bangkok", trip.from.name)
        assertEquals(price, trip.price.toString())
    }
}
