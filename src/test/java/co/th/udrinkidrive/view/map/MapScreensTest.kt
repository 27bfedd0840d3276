/*
 * Drives the map home of MainActivityNew after a stored login, using AppTest's helpers for picking
 * places, opening menu panels and booking. map logs in and opens the screen. home reopens it and
 * stores the activity in the field that the pick and book wrappers read. route adds a pickup and a
 * destination through the place search. Each test then checks what the screen shows, or the booked
 * trip that book returns, whose form holds the values sent.
 */
package co.th.udrinkidrive.view.map

import android.location.Location
import android.location.LocationManager
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.view.main.MainActivityNew
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest

/** The map home in MainActivityNew, logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MapScreensTest : AppTest() {

    /**
     * Set by home and read by the wrappers, so calling them before map or home throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivityNew

    /**
     * Logs in first, so the map opens as a signed-in customer.
     */
    private fun map(): MapMainFragment {
        logIn()
        return home()
    }

    /** MainActivityNew started again, and its map once shown. */
    private fun home(): MapMainFragment {
        activity = mainScreen()
        return mapHome(activity)
    }

    /**
     * Passes the current activity, so tests name only the row, the place and its coordinates.
     */
    private fun pick(view: Int, name: String, lat: Double, lng: Double) = pick(activity, view, name, lat, lng)

    /** Pickup and destination from the place search. */
    private fun route(): MapMainFragment = map().also { route(activity, it) }

    private fun book() = book(activity)

    @Test
    fun theMapCentresOnTheDeviceLocation() {
        val fragment = map()
        // Before any device location, the first camera target must sit at longitude 101.140332,
        // within 1e-6.
        assertEquals(101.140332, waitFor("overview") { fragment.googleMap?.cameraPosition }.target.longitude, 1e-6)
        // Waits until the fragment has registered its location callback, so the simulated fix is
        // not delivered before anything listens.
        waitFor("location updates") { fragment.locationCallback }
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 13.7563; longitude = 100.5018; time = System.currentTimeMillis() }
        // simulateLocation hands the fix to the LocationManager's listeners, which moves the
        // camera.
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(here)

        // A zoom of exactly 15 marks that the camera has moved to the fix rather than staying on
        // the overview.
        val camera = waitFor("centred") { fragment.googleMap!!.cameraPosition.takeIf { it.zoom == 15f } }
        assertEquals(13.7563, camera.target.latitude, 1e-6)
        assertEquals(100.5018, camera.target.longitude, 1e-6)
    }

    @Test
    fun theMenuPanelOpensAndCloses() {
        val fragment = route()
        val more = activity.findViewById<TextView>(R.id.tv_more)
        // The tv_more label follows the panel: the contact-information text when expanded, the
        // option text when collapsed.
        panel(activity, fragment, R.id.view_bg_menu_more, R.id.menu_expanded)
        assertEquals(activity.getString(R.string.table_information_contact), more.text.toString())

        panel(activity, fragment, R.id.cl_menu_collapse, R.id.menu_collapse)
        assertEquals(activity.getString(R.string.option), more.text.toString())

        panel(activity, fragment, R.id.view_bg_menu_more, R.id.menu_expanded)
        // Back from the expanded menu only collapses it. bt_back then returns to the base state.
        activity.onBackPressed()
        menuAt(activity, fragment, R.id.menu_collapse)
        panel(activity, fragment, R.id.bt_back, R.id.base)
    }

    @Test
    fun theOptionButtonsSetDriverGenderCarTypeNoteAndContactOfTheQuotedTrip() {
        val fragment = map()
        // route returns the two intents the place search was started with. Their STATE extra tells
        // the search which end of the trip it fills.
        val (from, to) = route(activity, fragment)
        assertEquals("SOURCE", from.getStringExtra("STATE"))
        assertEquals("DESTINATION", to.getStringExtra("STATE"))
        assertEquals("Chatuchak Chatuchak, Bangkok", fragment.tripViewModel.tripDetail?.to?.name)
        // Waits until a quote has arrived, meaning the text is neither empty nor "0", and keeps it
        // to compare with the booked price.
        val price = waitFor("price") { activity.findViewById<TextView>(R.id.tv_price).text.toString().takeIf { it != "0" && it.isNotEmpty() } }
        panel(activity, fragment, R.id.view_bg_menu_more, R.id.menu_expanded)

        // Row 1 of each list is chosen; the form below shows these picks as remark "Male" and gear
        // "Manual".
        option(activity, fragment, R.id.view_bg_menu_gender, R.id.menu_expanded_gender) { tap(activity, R.id.rv_driver_gender, 1) }
        option(activity, fragment, R.id.view_bg_menu_cartype, R.id.menu_expanded_cartype) { tap(activity, R.id.rv_driver_cartype, 1) }
        option(activity, fragment, R.id.view_bg_menu_note, R.id.menu_expanded_note) {
            activity.findViewById<EditText>(R.id.et_note).setText("Black sedan at gate 2")
            activity.findViewById<android.view.View>(R.id.bt_note_confirm).performClick()
        }
        panel(activity, fragment, R.id.view_bg_menu_more, R.id.menu_expanded_contact)
        tap(activity, R.id.rv_contact_detail, 1)
        // The nullable type lets the block return null until the friend page is drawn.
        waitFor("friend page") { drawn(activity); activity.findViewById<EditText?>(R.id.et_contact_friend_name) }.setText("Malee")
        activity.findViewById<EditText>(R.id.et_contact_friend_phone).setText("0822222222")
        activity.findViewById<android.view.View>(R.id.bt_contact_friend_confirm).performClick()
        waitFor("friend shown") { drawn(activity); activity.findViewById<TextView>(R.id.tv_contact_friend_name).text.toString().takeIf { it == "Malee" } }
        panel(activity, fragment, R.id.bt_back_contact_main, R.id.menu_expanded)

        val trip = book()
        assertEquals("Siam Paragon Siam Paragon, Bangkok", trip.from.name)
        assertEquals(price, trip.price.toString())
        // The gender pick travels as remark and the car type as gear.
        assertEquals("Male", trip.form["remark"])
        assertEquals("Manual", trip.form["gear"])
        assertEquals("Black sedan at gate 2", trip.form["customer_note"])
        assertEquals("Malee", trip.form["codename"])
        assertEquals("0822222222", trip.form["phone"])
    }

    @Test
    fun aPromoCodeIsAcceptedAndARefusedOneShowsItsReason() {
        val fragment = route()
        val promo = activity.findViewById<TextView>(R.id.tv_promo)
        panel(activity, fragment, R.id.view_bg_menu_promo, R.id.menu_collapse_promo)
        activity.findViewById<EditText>(R.id.et_promo).setText("SAVE50")
        panel(activity, fragment, R.id.bt_promo_confirm, R.id.menu_collapse)
        // An accepted code replaces the promo label with the code itself. The dialog that follows
        // is then confirmed.
        assertEquals("SAVE50", promo.text.toString())
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.bt_confirm).performClick()

        panel(activity, fragment, R.id.view_bg_menu_promo, R.id.menu_collapse_promo)
        activity.findViewById<EditText>(R.id.et_promo).setText("NEWYEAR")
        activity.findViewById<android.view.View>(R.id.bt_promo_confirm).performClick()
        // text is a CharSequence; only the phrase "time window" in the server's reason is checked.
        val reason = waitFor("refusal") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_text_sub_confirm)?.text }
        assertTrue(reason.contains("time window"))
        // After a refusal, the label falls back to the default promotion text.
        assertEquals(activity.getString(R.string.table_information_promotion), promo.text.toString())
    }

    /**
     * The news dialog is recognised by its checkbox_dontshow view among showing dialogs; the
     * result is null when none is open.
     */
    private fun news() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.checkbox_dontshow) != null }

    @Test
    fun theNewsShowsUntilDontShowAgainIsTicked() {
        map()
        val dialog = waitFor("news") { news() }
        // Ticks don't-show-again and then closes, so the choice is saved before the screen is
        // opened again.
        dialog.findViewById<android.view.View>(R.id.view_dontshow).performClick()
        dialog.findViewById<android.view.View>(R.id.img_close).performClick()
        waitFor { true }

        // Forgets earlier dialogs, so news() sees only what the second opening shows.
        ShadowDialog.reset()
        home()
        // Waits for the second advertises request, so the dialog's absence is checked after the
        // app had its chance to show the news again.
        waitFor("news request") { backend.received.count { "advertises" in it }.takeIf { it >= 2 } }
        waitFor { true }
        // The ticked choice must keep the news dialog from opening again.
        assertEquals(null, news())
    }

    @Test
    fun cashThenASavedCardPaysTheBookedTrip() {
        route()
        val paymentType = activity.findViewById<TextView>(R.id.tv_payment_type)
        // Row 0 of the payment list is cash. Row 1 is the saved card, shown by its last four
        // digits as "*4242".
        tap(activity, R.id.rv_payment_detail, 0)
        assertEquals(activity.getString(R.string.info_credit_cash), paymentType.text.toString())
        tap(activity, R.id.rv_payment_detail, 1)
        assertEquals("*4242", paymentType.text.toString())

        val trip = book()
        // A card payment is booked as Credit, with the saved card's id sent as token_omise.
        assertEquals("Credit", trip.form["payment_type"])
        assertEquals("card_visa1", trip.form["token_omise"])
    }

    @Test
    fun aByHourTripIsBookedWithItsStartAndDuration() {
        map()
        activity.findViewById<android.view.View>(R.id.cl_byhour).performClick()
        // 10:00 inside the picker's window (now + 2 h to one day later): today when that is more than 2 hours ahead, else tomorrow
        val start = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 10); set(java.util.Calendar.MINUTE, 0) }
        // For example, at 09:00, today's 10:00 is only one hour ahead, so tomorrow is used; at
        // 07:00 it is three hours ahead, so today stands.
        if (start.timeInMillis <= System.currentTimeMillis() + java.util.concurrent.TimeUnit.HOURS.toMillis(2)) start.add(java.util.Calendar.DATE, 1)
        activity.findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).selectDate(start)
        activity.findViewById<android.view.View>(R.id.bt_byhour_start).performClick()
        // Confirming the end picker unchanged books the FOUR_HOUR range asserted below.
        activity.findViewById<android.view.View>(R.id.bt_byhour_end).performClick()
        assertEquals("SOURCE", pick(R.id.cl_from, "Siam Paragon", 13.746, 100.534).getStringExtra("STATE"))
        pick(R.id.cl_to, "Chatuchak", 13.800, 100.553)

        val trip = book()
        assertEquals("FOUR_HOUR", trip.form["range"])
        // Compared to the minute with startsWith; both sides use the default time zone, so seconds
        // and any zone suffix are ignored.
        assertTrue(trip.form["pickup_time"]!!.startsWith(java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(start.time)))
    }

    @Test
    fun aDropIsAddedBetweenPickupAndDestination() {
        route()
        // The add-row button opens the search as a drop, with STATE DROP and INDEX 1.
        val drop = pick(R.id.img_add_row, "CentralWorld", 13.7466, 100.5393)
        assertEquals("DROP", drop.getStringExtra("STATE"))
        assertEquals(1, drop.getIntExtra("INDEX", 0))
        val trip = book()
        // The drop's coordinates go out as "lat,lng" with no space, and its name as location_name.
        assertEquals("13.7466,100.5393", trip.form["latlng"])
        assertEquals("CentralWorld CentralWorld, Bangkok", trip.form["location_name"])
    }
}
