package testsupport

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.view.main.MainActivityNew
import co.th.udrinkidrive.view.map.MapMainFragment
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.io.File

/**
 * Base of the tests that run the app as it starts (MyApplication and its Koin graph) against the backend stand-in,
 * started in-process on a free port, with the setting pointing the app at it.
 */
abstract class AppTest {
    lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0, File("stubs/backend-data.json"))
        System.setProperty("udid.backend", "http://127.0.0.1:${backend.port}/")
    }

    @After
    fun stopAll() {
        screens.forEach { it.pause().stop().destroy() }
        stopKoin()
        backend.stop()
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    /** Runs the main looper, its clock 100 ms further each round, until the condition holds. */
    fun <T> waitFor(what: String = "result", seconds: Int = 10, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what within $seconds s")
    }

    /** Draws the activity's window, as the display does on each frame (MotionLayout moves on drawing). */
    fun drawn(activity: Activity) {
        val view = activity.window.decorView
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(view.width, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(view.height, android.view.View.MeasureSpec.EXACTLY))
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)))
    }

    /** A form posted straight to the stand-in, as another app or phone would send it. */
    fun post(path: String, vararg fields: Pair<String, String>) {
        val connection = java.net.URL("http://127.0.0.1:${backend.port}/$path").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out -> out.write(fields.joinToString("&") { "${it.first}=${java.net.URLEncoder.encode(it.second, "UTF-8")}" }.toByteArray()) }
        check(connection.responseCode == 200) { connection.errorStream?.readBytes()?.let { String(it) }.orEmpty() }
    }

    /** The driver's app: one of the stand-in's driver actions on the newest trip. */
    fun driver(action: String, vararg fields: Pair<String, String>) = post("driver/$action", *fields)

    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** MainActivityNew started with location granted; it is left (paused, which stops its trip polling) after the test. */
    fun mainScreen(): MainActivityNew {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        return org.robolectric.Robolectric.buildActivity(MainActivityNew::class.java).setup().also { screens += it }.get()
    }

    /** The map home of a started MainActivityNew, once shown. */
    fun mapHome(activity: MainActivityNew) = waitFor("map") {
        activity.supportFragmentManager.findFragmentById(R.id.navhost)?.childFragmentManager?.fragments?.firstOrNull() as? MapMainFragment
    }

    /**
     * Clicks [view] of the map home and hands back the place a user picks in the search it opens, once the transition
     * that the pick starts has played out (see [frames]); the search's intent.
     */
    fun pick(activity: Activity, view: Int, name: String, lat: Double, lng: Double): Intent {
        activity.findViewById<View>(view).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("name", name)
            .putExtra("address", "$name, Bangkok").putExtra("latitude", lat).putExtra("longitude", lng))
        frames(activity)
        waitFor { true }
        return started.intent
    }

    /** Picks, in the system's picker that the screen opened, a file holding [bytes]. */
    fun pickFile(activity: Activity, name: String, bytes: ByteArray) {
        val request = shadowOf(activity).nextStartedActivityForResult
        org.junit.Assert.assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val uri = android.net.Uri.parse("content://gallery/$name")
        shadowOf(activity.contentResolver).registerInputStream(uri, java.io.ByteArrayInputStream(bytes))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Draws frames at the display's pace for half a second, running none of the main looper's other work, as the
     * display shows a MotionLayout transition through: MotionLayout 2.0 reports a transition to its listener only when
     * two frames show it moving, and it ignores the layout requests its children make while it moves.
     */
    fun frames(activity: Activity) {
        val end = System.nanoTime() + 500_000_000
        while (System.nanoTime() < end) {
            drawn(activity)
            Thread.sleep(16)
        }
    }

    /** Waits, drawing as the display does, until the map's menu records [state]; the transition that leads there plays out first. */
    fun menuAt(activity: Activity, map: MapMainFragment, state: Int): Int {
        frames(activity)
        return waitFor("menu state") { drawn(activity); map.selectedMenuId.takeIf { it == state } }
    }

    /** Clicks [button] of the map home and waits until the menu records [state]. */
    fun panel(activity: Activity, map: MapMainFragment, button: Int, state: Int) {
        activity.findViewById<View>(button).performClick()
        menuAt(activity, map, state)
    }

    /** Pickup and destination picked through the place search, until the menu has moved to collapsed; the two searches' intents. */
    fun route(activity: Activity, map: MapMainFragment): List<Intent> {
        val searches = listOf(pick(activity, R.id.lv_search_from, "Siam Paragon", 13.746, 100.534), pick(activity, R.id.lv_search_to, "Chatuchak", 13.800, 100.553))
        menuAt(activity, map, R.id.menu_collapse)
        return searches
    }

    /** Opens the option panel that [button] opens, makes the [choice] there, and waits until the menu is back at expanded. */
    fun option(activity: Activity, map: MapMainFragment, button: Int, state: Int, choice: () -> Unit) {
        panel(activity, map, button, state)
        choice()
        menuAt(activity, map, R.id.menu_expanded)
    }

    /** Clicks the item at [position] of a list once it is laid out, as a user taps it. */
    fun tap(activity: Activity, list: Int, position: Int) {
        val view = activity.findViewById<RecyclerView>(list)
        waitFor("item $position") { drawn(activity); view.findViewHolderForAdapterPosition(position) }.itemView.performClick()
    }

    /** Confirms the booking on the map home and its dialog; the trip the stand-in received. */
    fun book(activity: Activity): BackendServer.Trip {
        activity.findViewById<View>(R.id.bt_confirm_booking).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        return waitFor("booked trip") { backend.trips.lastOrNull() }
    }

    /** Logs the seeded customer in through the app's own login. */
    fun logIn(email: String = "somchai@example.com", password: String = "secret1") =
        waitFor { koin<app.viewmodel.LoginViewModel>().login(email, password, null).let { live -> waitFor { live.value } } }

    /** Waits until the stand-in has received [times] requests to [path] after its first [from] ones, then lets their answers land for a second. */
    fun loaded(path: String, times: Int, from: Int) {
        waitFor("$path requests") { backend.received.drop(from).count { " /$path " in it }.takeIf { it >= times } }
        val end = System.currentTimeMillis() + 1000
        waitFor { (System.currentTimeMillis() > end).takeIf { it } }
    }

    /** The 6-digit code the stand-in's SMS gateway printed last. */
    fun lastOtp(): String = Regex("code is (\\d{6})").find(backend.log.last())!!.groupValues[1]
}
