package app.viewmodel

import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.auth.AuthEntity
import co.th.udrinkidrive.datasource.local.entity.state.TripState
import co.th.udrinkidrive.datasource.local.model.trip.TRIPBYHOUR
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

/** Price, promotion, booking and the trip's states through TripViewModel and TripRepoImpl, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TripDataTest : AppTest() {

    private fun bookedViewModel(byHour: TRIPBYHOUR? = null): TripViewModel {
        logIn()
        val vm = koin<TripViewModel>()
        vm.tripDetail = TripDetail().apply {
            from = TripLocation("Siam Paragon", LatLng(13.7466, 100.5347))
            to = TripLocation("Chatuchak Market", LatLng(13.7999, 100.5500))
            byhour_hour = byHour
        }
        return vm
    }

    @Test
    fun priceForTwoPointsWithAValidAndAWrongPromoCode() {
        val vm = bookedViewModel()
        val plain = (waitFor { vm.calculateTrip().let { live -> waitFor { live.value } } } as Resource.Success).data!!
        assertEquals(6, plain.distance)
        assertEquals(plain.price, plain.total_price)
        vm.setDiscount("SAVE50")
        val discounted = (waitFor { vm.calculateTrip().let { live -> waitFor { live.value } } } as Resource.Success).data!!
        assertEquals(plain.price!! - 50, discounted.total_price)
        vm.setDiscount("WRONG")
        vm.calculateTrip()
        assertTrue(waitFor { vm.promotionErrorLiveData.value }.contains("not found"))
        assertEquals(null, vm.tripDetail!!.promotion_detail)
    }

    @Test
    fun aDistanceTripIsBookedAndMovesThroughTheDriversStates() {
        val vm = bookedViewModel()
        waitFor { vm.calculateTrip().let { live -> waitFor { live.value } } }
        assertTrue(waitFor { vm.addTrip().let { live -> waitFor { live.value } } } is Resource.Success)
        assertTrue(backend.received.any { it.startsWith("POST /api/v2/trip/add/ ") && java.net.URLDecoder.decode(it, "UTF-8").contains("source=Siam Paragon&") })
        assertEquals("Chatuchak Market", waitFor { vm.tripLiveData.value }.toLocation!!.name)
        vm.refreshTrip()
        waitFor { vm.tripStateLiveData.value?.trip_state?.takeIf { it == TripState.BOOKED } }
        driver("accept", "first_name" to "Anan", "last_name" to "Driver", "phone" to "0833333333", "lat" to "13.75", "lng" to "100.53")
        listOf("" to TripState.ACCEPTED, "arrive" to TripState.ARRIVED, "begin" to TripState.BEGIN, "drive" to TripState.DRIVE,
            "finish" to TripState.FINISHED).forEach { (action, state) ->
            if (action.isNotEmpty()) driver(action)
            vm.refreshTrip()
            waitFor<Any>("state $state") { vm.tripStateLiveData.value?.takeIf { it.trip_state == state } }
        }
        assertEquals(listOf("Anan", "0833333333", "13.75,100.53"), vm.tripStateLiveData.value!!.let { listOf(it.first_name, it.phone_no, it.driver_lat) })
    }

    @Test
    fun aByHourTripIsBookedWithItsRange() {
        val vm = bookedViewModel(TRIPBYHOUR.EIGHT)
        assertTrue(waitFor { vm.addTrip().let { live -> waitFor { live.value } } } is Resource.Success)
        assertTrue(backend.received.any { it.startsWith("POST /api/v2/trip/add/byhour") && it.contains("range=EIGHT_HOUR") })
    }

    @Test
    fun aBookedTripIsCancelled() {
        val vm = bookedViewModel()
        waitFor { vm.addTrip().let { live -> waitFor { live.value } } }
        assertTrue(waitFor { vm.cancelTrip().let { live -> waitFor { live.value } } } is Resource.Success)
        waitFor { vm.tripStateLiveData.value?.takeIf { it.trip_state == TripState.CANCELLED } }
        assertTrue(waitFor { vm.cancelTrip().let { live -> waitFor { live.value } } } is Resource.Failure)
    }

    @Test
    fun theDriverIsRatedWithATipAndWithout() {
        val vm = bookedViewModel()
        waitFor { vm.addTrip().let { live -> waitFor { live.value } } }
        driver("accept", "first_name" to "Anan"); driver("arrive"); driver("begin"); driver("drive"); driver("finish")
        vm.refreshTrip()
        waitFor { vm.tripStateLiveData.value?.takeIf { it.trip_state == TripState.FINISHED } }
        var rated: Resource<*>? = null
        vm.launch { rated = vm.addDriverRating(4, 50, "Polite") }
        assertTrue(waitFor { rated } is Resource.Success<*>)
        val trip = backend.trips.last()
        assertEquals(listOf<Any?>(4, 50, "Polite"), listOf(trip.rating, trip.tip, trip.comment))
        rated = null
        vm.launch { rated = vm.addDriverRating(5, 0, "") }
        assertTrue(waitFor { rated } is Resource.Success<*>)
        assertEquals(listOf<Any?>(5, null), listOf(trip.rating, trip.tip))
    }

    @Test
    fun anUnknownTokenReachesTheMessage() {
        koin<AuthDAO>().insert(AuthEntity(token = "someone-else-logged-in"))
        val vm = koin<TripViewModel>()
        vm.refreshTrip()
        assertEquals("Could not find customer with specified token! [500]", waitFor { vm.messageLiveData.value })
    }
}
