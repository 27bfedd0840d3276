/*
 * Launches the app under Robolectric and saves a screenshot, and can also run as a plain program
 * through main. main starts a local backend, puts its URL in the udid.backend system property,
 * runs launch through JUnitCore, then stops the backend and exits with 0 or 1. launch finds the
 * manifest's launcher activity and sets it up. It lets the main looper run for start.waitMs
 * milliseconds (3000 by default), draws the window's decor view into a bitmap and writes it as a
 * PNG to start.screenshot.
 */
package co.th.udrinkidrive.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start command: starts the backend stand-in, boots the app under Robolectric (its host) through
 * MyApplication, launches the launcher activity of the manifest and saves a screenshot of what it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // first() throws NoSuchElementException if the manifest declares no launcher activity.
        val launcher = context.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
        // Runs tasks posted to the main looper within this window, so content that loads after
        // setup can appear. For example, -Dstart.waitMs=5000 waits five seconds.
        ShadowLooper.idleMainLooper(Integer.getInteger("start.waitMs", 3000).toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
        val view = activity.window.decorView
        // A view that is not laid out has width or height 0, which createBitmap rejects, so each
        // side is raised to at least 1. That case yields a 1x1 image.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot", "target/screenshots/start.png")).absoluteFile
        // Creates the default target/screenshots folder on a fresh checkout. The Boolean result is
        // ignored, since an existing folder is fine.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started $launcher; screenshot: $file")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The URL below is built from backend.port rather than from the 0 passed in, so the
            // app is given the port that is actually in use.
            val backend = stubs.backend.BackendServer(0, File("stubs/backend-data.json"))
            // Set before the tests run, so it is already in place when the application boots.
            System.setProperty("udid.backend", "http://127.0.0.1:${backend.port}/")
            val result = JUnitCore.runClasses(StartApp::class.java)
            // runClasses only returns a Result and prints nothing itself, so failure traces are
            // printed here.
            result.failures.forEach { println(it.trace) }
            backend.stop()
            // A nonzero exit code lets a calling script see that the launch failed.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
