/*
 * Books a trip through TripViewModel, moves the backend through the driver's steps and checks what
 * the rating call sends.
 */
package app.viewmodel

import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.state.TripState
import co.th.udrinkidrive.datasource.local.model.trip.TripDetail
import co.th.udrinkidrive.datasource.local.model.trip.TripLocation
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTest

/** The branches of TripViewModel and TripRepoImpl that no screen test reaches, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TripDataTest : AppTest() {

    private fun bookedViewModel(): TripViewModel {
        logIn()
        val vm = koin<TripViewModel>()
        // A pickup and a destination are enough for addTrip here; the other TripDetail fields keep
        // their defaults.
        vm.tripDetail = TripDetail().apply {
            from = TripLocation("Siam Paragon", LatLng(13.7466, 100.5347))
            to = TripLocation("Chatuchak Market", LatLng(13.7999, 100.5500))
        }
        return vm
    }

    @Test
    fun aRatingWithoutATipIsSentWithoutOne() {
        val vm = bookedViewModel()
        // The outer waitFor wraps the inner one, so the test goes on only once the booking
        // LiveData holds a result.
        waitFor { vm.addTrip().let { live -> waitFor { live.value } } }
        driver("accept", "first_name" to "Anan"); driver("arrive"); driver("begin"); driver("drive"); driver("finish")
        // refreshTrip and the wait below make the view model pick up FINISHED before rating.
        vm.refreshTrip()
        waitFor { vm.tripStateLiveData.value?.takeIf { it.trip_state == TripState.FINISHED } }
        var rated: Resource<*>? = null
        vm.launch { rated = vm.addDriverRating(5, 0, "") }
        assertTrue(waitFor { rated } is Resource.Success<*>)
        // A tip of 0 must reach the backend as no tip, which it records as null.
        assertEquals(listOf<Any?>(5, null), backend.trips.last().let { listOf(it.rating, it.tip) })
    }
}
