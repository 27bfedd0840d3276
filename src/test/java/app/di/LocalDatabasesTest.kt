/*
 * Starts a Koin container holding only DatabaseModule against the Robolectric application and
 * resolves each DAO through KoinJavaComponent.get. Koin is stopped and restarted around every
 * test, and each test then exercises one DAO through inserts and reads. The assertions fix the
 * storage rules the repositories rely on: one login row, one trip-state row, profile edits that
 * leave the image alone, and history keyed by pickup time.
 */
package app.di

import android.app.Application
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.auth.AuthEntity
import co.th.udrinkidrive.datasource.local.entity.card.CardDAO
import co.th.udrinkidrive.datasource.local.entity.history.HistoryDAO
import co.th.udrinkidrive.datasource.local.entity.history.HistoryEntity
import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileEntity
import co.th.udrinkidrive.datasource.local.entity.state.TripState
import co.th.udrinkidrive.datasource.local.entity.state.TripStateDAO
import co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity
import co.th.udrinkidrive.datasource.local.entity.trip.TripDetailDAO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The local databases as DatabaseModule's Koin definitions build them, and the rules the app rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabasesTest {

    @Before
    fun startDatabaseModule() {
        // Stops any container a previous test left running, since startKoin fails when one is
        // already started.
        stopKoin()
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(DatabaseModule.module) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun everyDatabaseOpensEmpty() {
        // Each DAO with a single-row read returns null when empty, while the card and history
        // lists come back empty rather than null.
        assertNull(get(AuthDAO::class.java).getItem())
        assertNull(get(ProfileDAO::class.java).getItem())
        assertNull(get(IgnoreNewsDAO::class.java).getIgnoreNewsId())
        assertEquals(0, get(CardDAO::class.java).getItem()!!.size)
        assertEquals(0, get(HistoryDAO::class.java).getItem()!!.size)
        assertNull(get(TripStateDAO::class.java).getItem())
        assertNull(get(TripDetailDAO::class.java).getItem())
    }

    @Test
    fun authKeepsOneRowAndItsToken() {
        val auth = get(AuthDAO::class.java)
        auth.insert(AuthEntity(user_id = "u1", token = "first"))
        // A second insert for the same user replaces the row, so the later token wins.
        auth.insert(AuthEntity(user_id = "u1", token = "second"))
        assertEquals("second", auth.getToken())
        auth.deleteAll()
        assertNull(auth.getToken())
    }

    @Test
    fun profileEditWritesThePhoneTheCallerPasses() {
        val profile = get(ProfileDAO::class.java)
        profile.insert(ProfileEntity(_id = "u1", api_token = "t", apple_id = null, email = "a@b.c", first_name = "A",
            last_name = "B", username = "ab", phone = "0811111111", image_url = "me.png"))
        // updateFromEdit takes first name, last name, sex id and phone, and must leave image_url
        // as it was inserted.
        profile.updateFromEdit("Ann", "Bee", 2, "0822222222")
        val row = profile.getItem()!!
        assertEquals(listOf("Ann", "Bee", 2, "0822222222", "me.png"), listOf(row.first_name, row.last_name, row.sex_id, row.phone, row.image_url))
    }

    @Test
    fun tripStateIsOneRowWithItsStateConverted() {
        val state = get(TripStateDAO::class.java)
        state.insert(TripStateEntity(trip_id = "T1", trip_state = TripState.BOOKED))
        // Different trip ids still leave one row, because the second insert replaces the first.
        state.insert(TripStateEntity(trip_id = "T2", trip_state = TripState.BOOKED))
        // The state is written and read back as the TripState enum value.
        state.updateTripState(TripState.ARRIVED)
        assertEquals(TripState.ARRIVED, state.getTripState())
        assertEquals("T2", state.getTripId())
    }

    @Test
    fun historyReplacesTheTripOfTheSamePickupTime() {
        val history = get(HistoryDAO::class.java)
        history.insert(HistoryEntity("2026-12-01 10:00", "Home", "Office", 300))
        // This entry has the same pickup time as the first one, so it replaces the Office trip;
        // the assertion also fixes the order in which rows are returned.
        history.insert(HistoryEntity("2026-12-01 10:00", "Home", "Airport", 500))
        history.insert(HistoryEntity("2026-12-02 10:00", "Office", "Home", 250))
        assertEquals(listOf("Airport", "Home"), history.getItem()!!.map { it.destination })
    }
}
