package co.th.udrinkidrive.view.map

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.view.main.MainActivityNew
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest

/** The map home in MainActivityNew, logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MapScreensTest : AppTest() {

    private lateinit var activity: MainActivityNew

    private fun map(): MapMainFragment {
        logIn()
        return home()
    }

    /** MainActivityNew started again, and its map once shown. */
    private fun home(): MapMainFragment {
        activity = mainScreen()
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

    /** Pickup and destination from the place search. */
    private fun route(): MapMainFragment {
        val fragment = map()
        pick(R.id.lv_search_from, "Siam Paragon", 13.746, 100.534)
        pick(R.id.lv_search_to, "Chatuchak", 13.800, 100.553)
        return fragment
    }

    /** Confirms the booking and its dialog; the trip the stand-in received. */
    private fun book(): stubs.backend.BackendServer.Trip {
        activity.findViewById<android.view.View>(R.id.bt_confirm_booking).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.bt_confirm).performClick()
        val trip = waitFor("booked trip") { backend.trips.lastOrNull() }
        return trip
    }

    @Test
    fun theMapCentresOnTheDeviceLocation() {
        val fragment = map()
        assertEquals(101.140332, waitFor("overview") { fragment.googleMap?.cameraPosition }.target.longitude, 1e-6)
        waitFor("location updates") { fragment.locationCallback }
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 13.7563; longitude = 100.5018; time = System.currentTimeMillis() }
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(here)

        val camera = waitFor("centred") { fragment.googleMap!!.cameraPosition.takeIf { it.zoom == 15f } }
        assertEquals(13.7563, camera.target.latitude, 1e-6)
        assertEquals(100.5018, camera.target.longitude, 1e-6)
    }

    @Test
    fun theMenuPanelOpensAndCloses() {
        val fragment = route()
        val more = activity.findViewById<TextView>(R.id.tv_more)
        waitFor("collapsed menu") { drawn(activity); fragment.selectedMenuId.takeIf { it == R.id.menu_collapse } }
        activity.findViewById<android.view.View>(R.id.view_bg_menu_more).performClick()
        waitFor("opened") { drawn(activity); fragment.selectedMenuId.takeIf { it == R.id.menu_expanded } }
        assertEquals(activity.getString(R.string.table_information_contact), more.text.toString())

        activity.findViewById<android.view.View>(R.id.cl_menu_collapse).performClick()
        waitFor("closed") { drawn(activity); fragment.selectedMenuId.takeIf { it == R.id.menu_collapse } }
        assertEquals(activity.getString(R.string.option), more.text.toString())
    }

    @Test
    fun aTripWithPickupDestinationDriverGenderCarTypeAndNoteIsQuotedAndBooked() {
        val fragment = map()
        assertEquals("SOURCE", pick(R.id.lv_search_from, "Siam Paragon", 13.746, 100.534).getStringExtra("STATE"))
        assertEquals("DESTINATION", pick(R.id.lv_search_to, "Chatuchak", 13.800, 100.553).getStringExtra("STATE"))
        assertEquals("Chatuchak Chatuchak, Bangkok", fragment.tripViewModel.tripDetail?.to?.name)
        val price = waitFor("price") { activity.findViewById<TextView>(R.id.tv_price).text.toString().takeIf { it != "0" && it.isNotEmpty() } }
        val genders = activity.findViewById<RecyclerView>(R.id.rv_driver_gender)
        waitFor("gender") { drawn(activity); genders.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val cars = activity.findViewById<RecyclerView>(R.id.rv_driver_cartype)
        waitFor("car type") { drawn(activity); cars.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        activity.findViewById<EditText>(R.id.et_note).setText("Black sedan at gate 2")
        activity.findViewById<android.view.View>(R.id.bt_note_confirm).performClick()

        val trip = book()
        assertEquals("Siam Paragon Siam Paragon, Bangkok", trip.from.name)
        assertEquals(price, trip.price.toString())
        assertEquals("Black sedan at gate 2", trip.form["customer_note"])
        assertEquals("Male", trip.form["remark"])
        assertEquals("Manual", trip.form["gear"])
    }

    @Test
    fun aPromoCodeIsAcceptedAndARefusedOneShowsItsReason() {
        route()
        val promo = activity.findViewById<TextView>(R.id.tv_promo)
        activity.findViewById<EditText>(R.id.et_promo).setText("SAVE50")
        activity.findViewById<android.view.View>(R.id.bt_promo_confirm).performClick()
        waitFor("accepted code") { promo.text.toString().takeIf { it == "SAVE50" } }

        activity.findViewById<EditText>(R.id.et_promo).setText("NEWYEAR")
        activity.findViewById<android.view.View>(R.id.bt_promo_confirm).performClick()
        val reason = waitFor("refusal") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_text_sub_confirm)?.text }
        assertTrue(reason.contains("time window"))
        assertEquals(activity.getString(R.string.table_information_promotion), promo.text.toString())
    }

    private fun news() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.checkbox_dontshow) != null }

    @Test
    fun theNewsShowsUntilDontShowAgainIsTicked() {
        map()
        val dialog = waitFor("news") { news() }
        dialog.findViewById<android.view.View>(R.id.view_dontshow).performClick()
        dialog.findViewById<android.view.View>(R.id.img_close).performClick()
        waitFor { true }

        ShadowDialog.reset()
        home()
        waitFor("news request") { backend.received.count { "advertises" in it }.takeIf { it >= 2 } }
        waitFor { true }
        assertEquals(null, news())
    }

    @Test
    fun cashThenASavedCardPaysTheBookedTrip() {
        route()
        val payments = activity.findViewById<RecyclerView>(R.id.rv_payment_detail)
        val paymentType = activity.findViewById<TextView>(R.id.tv_payment_type)
        waitFor("cash") { drawn(activity); payments.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        assertEquals(activity.getString(R.string.info_credit_cash), paymentType.text.toString())
        waitFor("card") { drawn(activity); payments.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        assertEquals("*4242", paymentType.text.toString())

        val trip = book()
        assertEquals("Credit", trip.form["payment_type"])
        assertEquals("card_visa1", trip.form["token_omise"])
    }

    @Test
    fun aTripIsBookedForAnotherPerson() {
        route()
        val people = waitFor("contacts") { drawn(activity); activity.findViewById<RecyclerView?>(R.id.rv_contact_detail) }
        waitFor("friend") { drawn(activity); people.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        waitFor("friend page") { drawn(activity); activity.findViewById<EditText?>(R.id.et_contact_friend_name) }.setText("Malee")
        activity.findViewById<EditText>(R.id.et_contact_friend_phone).setText("0822222222")
        activity.findViewById<android.view.View>(R.id.bt_contact_friend_confirm).performClick()

        val trip = book()
        assertEquals("Malee", trip.form["codename"])
        assertEquals("0822222222", trip.form["phone"])
    }

    @Test
    fun aByHourTripIsBookedWithItsStartAndDuration() {
        map()
        activity.findViewById<android.view.View>(R.id.cl_byhour).performClick()
        val start = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, 1); set(java.util.Calendar.HOUR_OF_DAY, 10); set(java.util.Calendar.MINUTE, 0) }
        activity.findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).selectDate(start)
        activity.findViewById<android.view.View>(R.id.bt_byhour_start).performClick()
        activity.findViewById<android.view.View>(R.id.bt_byhour_end).performClick()
        assertEquals("SOURCE", pick(R.id.cl_from, "Siam Paragon", 13.746, 100.534).getStringExtra("STATE"))
        pick(R.id.cl_to, "Chatuchak", 13.800, 100.553)

        val trip = book()
        assertEquals("FOUR_HOUR", trip.form["range"])
        assertTrue(trip.form["pickup_time"]!!.startsWith(java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(start.time)))
    }

    @Test
    fun aDropIsAddedBetweenPickupAndDestination() {
        route()
        val drop = pick(R.id.img_add_row, "CentralWorld", 13.7466, 100.5393)
        assertEquals("DROP", drop.getStringExtra("STATE"))
        assertEquals(1, drop.getIntExtra("INDEX", 0))
        val trip = book()
        assertEquals("13.7466,100.5393", trip.form["latlng"])
        assertEquals("CentralWorld CentralWorld, Bangkok", trip.form["location_name"])
    }
}
