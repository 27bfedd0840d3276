/*
 * Opens MapResultActivity directly with a STATE extra, as the map screen starts it, after a stored
 * login and location permission. The tests then type into the search box and act on suggestion or
 * favourite rows. A chosen place comes back as a RESULT_OK intent with its name, address and
 * coordinates. A pickup outside the boundary is refused with a dialog. The star adds favourites or
 * picks them, and each change is checked in the backend's favourites list.
 */
package co.th.udrinkidrive.view.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.map.dialogs.PlaceAdapter
import app.udrinkidive.feed2us.com.customer.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest

/** MapResultActivity as the map screen starts it, logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest : AppTest() {

    private lateinit var activity: MapResultActivity

    private fun search(state: String): MapResultActivity {
        logIn()
        // Granted before the activity is built, so setup finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity = Robolectric.buildActivity(MapResultActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MapResultActivity::class.java).putExtra("STATE", state)).setup().get()
        return activity
    }

    /** Types the text and waits for the first suggestion's row. */
    private fun firstResult(text: String): PlaceAdapter.PlaceViewHolder {
        activity.findViewById<EditText>(R.id.et_place_search).setText(text)
        val list = activity.findViewById<RecyclerView>(R.id.places_recycler_view)
        // Row 0's view holder exists only after layout, so drawn runs on each poll. The nullable
        // cast yields null until that row is bound.
        return waitFor("suggestion") { drawn(activity); list.findViewHolderForAdapterPosition(0) as PlaceAdapter.PlaceViewHolder? }
    }

    @Test
    fun aTypedPlaceIsPickedAndHandedBack() {
        search("DESTINATION")
        firstResult("Chatuchak").placeLayout!!.performClick()
        waitFor { true }
        // Confirming after a pick finishes the activity with the place in its result intent.
        activity.findViewById<android.view.View>(R.id.bt_confirm).performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Chatuchak Market", result.getStringExtra("name"))
        assertEquals("587/10 Kamphaeng Phet 2 Rd, Chatuchak, Bangkok", result.getStringExtra("address"))
        // Coordinates are doubles, so they are compared with a tolerance of 1e-6.
        assertEquals(13.7999, result.getDoubleExtra("latitude", 0.0), 1e-6)
    }

    @Test
    fun aPickupOutsideTheServerBoundaryIsRefused() {
        search("SOURCE")
        var map: GoogleMap? = null
        activity.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
        // Waits for the map's first polygon, so the pick below happens after the boundary is
        // drawn.
        waitFor("boundary drawn") { map?.polygons?.firstOrNull() }
        firstResult("Pattaya").placeLayout!!.performClick()

        val dialog = waitFor("refusal") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(activity.getString(R.string.area_not_available_yet), dialog.findViewById<TextView>(R.id.tv_text_sub_confirm).text.toString())
        // The confirm panel stays hidden, so a refused pickup cannot be handed back.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_confirm).visibility)
    }

    @Test
    fun theStarAddsAFavouriteAtTheServer() {
        search("SOURCE")
        firstResult("Siam").favoriteIcon!!.performClick()
        // The starred suggestion appears in the account's favourites, found by its place_id.
        assertEquals("Siam Paragon", waitFor("favourite") { backend.data.accounts[0].favourites.find { it.place_id == "p-siam" } }.name)
    }

    @Test
    fun aFavouriteIsPickedThroughItsStarAndRemovedThroughItsRow() {
        search("DESTINATION")
        val favourites = activity.findViewById<RecyclerView>(R.id.rv_favorite)
        val home = waitFor("favourite") { drawn(activity); favourites.findViewHolderForAdapterPosition(0) as PlaceAdapter.PlaceViewHolder? }
        // In the favourites list the roles swap: the star picks the place, and tapping the row
        // removes it.
        home.favoriteIcon!!.performClick()
        waitFor { true }
        activity.findViewById<android.view.View>(R.id.bt_confirm).performClick()
        assertEquals("Home", shadowOf(activity).resultIntent.getStringExtra("name"))
        assertEquals(100.5676, shadowOf(activity).resultIntent.getDoubleExtra("longitude", 0.0), 1e-6)

        home.placeLayout!!.performClick()
        // Waits until the server's favourites list is empty.
        waitFor("removed") { backend.data.accounts[0].favourites.takeIf { it.isEmpty() } }
    }
}
