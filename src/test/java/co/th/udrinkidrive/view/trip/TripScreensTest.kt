package co.th.udrinkidrive.view.trip

import android.Manifest
import androidx.navigation.Navigation
import app.udrinkidive.feed2us.com.customer.R
import app.viewmodel.TripViewModel
import co.th.udrinkidrive.datasource.local.model.trip.TripDetail
import co.th.udrinkidrive.datasource.local.model.trip.TripLocation
import co.th.udrinkidrive.view.main.MainActivityNew
import com.google.android.gms.maps.model.LatLng
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** The trip screens of MainActivityNew, routed by the state of a booked trip that the driver's app moves on. */
@RunWith(RobolectricTestRunner::class)
class TripScreensTest : AppTest() {

    private lateinit var activity: MainActivityNew

    private fun booked() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        logIn()
        koin<TripViewModel>().run {
            tripDetail = TripDetail().apply {
                from = TripLocation("Siam Paragon", LatLng(13.7466, 100.5347))
                to = TripLocation("Chatuchak Market", LatLng(13.7999, 100.5500))
            }
            waitFor { calculateTrip().let { live -> waitFor { live.value } } }
            waitFor { addTrip().let { live -> waitFor { live.value } } }
        }
        activity = Robolectric.buildActivity(MainActivityNew::class.java).setup().get()
    }

    private fun at(destination: Int) = waitFor("destination $destination", 20) {
        Navigation.findNavController(activity, R.id.navhost).currentDestination?.id?.takeIf { it == destination }
    }

    @Test
    fun eachTripStateOpensItsScreen() {
        booked()
        at(R.id.tripBookingFragment)
        driver("accept", "first_name" to "Anan", "last_name" to "Driver", "phone" to "0833333333", "lat" to "13.75", "lng" to "100.53")
        at(R.id.tripMainFragment)
        driver("arrive")
        at(R.id.tripWaitFragment)
        driver("begin"); driver("drive")
        at(R.id.tripMainFragment)
        driver("finish")
        at(R.id.tripFinishFragment)
    }
}
