/*
 * Checks how trip data survives storage, without the app's dependency graph. The state enum
 * converter must round-trip every constant and keep a fixed stored number for FINISHED. The
 * place-list converter must round-trip a list parsed by Gson and return null for a null list. A
 * server status merged into a stored trip entity must overwrite the fields it carries and keep the
 * ones it lacks.
 */
package co.th.udrinkidrive.datasource

import co.th.udrinkidrive.datasource.local.entity.state.TripState
import co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity
import co.th.udrinkidrive.datasource.local.entity.state.converter.TripStateConverter
import co.th.udrinkidrive.datasource.local.entity.trip.converter.LocationAddressConverter
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress
import co.th.udrinkidrive.datasource.remote.model.trip.StateStatus
import co.th.udrinkidrive.datasource.remote.model.trip.toTripStateEntity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules by which a trip's state and places are stored and read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // plain rules: no need for the app's Koin graph
class StoredTripRulesTest {

    @Test
    fun tripStateIsStoredByOrdinalAndReadBack() {
        val converter = TripStateConverter()
        // Every constant goes through fromEnum and then toEnum, so any stored value that does not
        // map back to the same constant fails here.
        TripState.values().forEach { assertEquals(it, converter.toEnum(converter.fromEnum(it))) }
        // Pins the stored number: 8 must read back as FINISHED. Adding or reordering constants
        // ahead of it would misread rows that are already saved.
        assertEquals(TripState.FINISHED, converter.toEnum(8))
    }

    @Test
    fun placesRoundTripAndNullStaysNull() {
        val converter = LocationAddressConverter()
        // Built from JSON so the fields use the server's keys, such as formatted_address, exactly
        // as they arrive.
        val places = Gson().fromJson(
            """[{"name":"Home","formatted_address":"1 Road","lat":13.75,"lng":100.5}]""",
            Array<LocationAddress>::class.java
        ).toCollection(ArrayList())
        val back = converter.fromString(converter.fromArrayList(places))!!
        // Compared through Gson's JSON, so the check does not depend on how LocationAddress
        // implements equals.
        assertEquals(Gson().toJson(places), Gson().toJson(back))
        // A null list is stored and read back as null, not as an empty list.
        assertNull(converter.fromString(converter.fromArrayList(null)))
    }

    @Test
    fun serverStatusKeepsStoredValuesItDoesNotSend() {
        val stored = TripStateEntity(first_name = "Somchai", phone_no = "0811111111", price = 300)
        // The status carries phone_no1 and price but no name. The assertions below show that
        // phone_no1 lands in the entity's phone_no.
        val status = Gson().fromJson("""{"phone_no1":"0822222222","price":450}""", StateStatus::class.java)
        // The stored entity is the base: a field the status does not send, such as first_name,
        // keeps its stored value.
        val entity = status.toTripStateEntity(stored)
        assertEquals("Somchai", entity.first_name)
        assertEquals("0822222222", entity.phone_no)
        assertEquals(450, entity.price)
    }
}
