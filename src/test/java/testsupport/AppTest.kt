package testsupport

import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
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
    fun drawn(activity: android.app.Activity) {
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
    fun mainScreen(): co.th.udrinkidrive.view.main.MainActivityNew {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        return org.robolectric.Robolectric.buildActivity(co.th.udrinkidrive.view.main.MainActivityNew::class.java).setup().also { screens += it }.get()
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
