package app.trip.ui

import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R

import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.view.trip.TripWaitFragment

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Redraws the wait timer from counter, adds one to counter, then reposts itself 60 000 ms later.
 */
class TripWaitTicker(private val fragment: TripWaitFragment, private val counter: Ref.IntRef) :
    Runnable {

    override fun run() {
        val f = fragment
        val s = counter.element
        try {
            // Drawables are swapped only when the count changed since the last run. Above 60 uses
            // the late style; 60 and below uses the normal one.
            if (f.lastSecond == null || f.lastSecond != s) {
                if (s > 60) {
                    f.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).progressDrawable =
                        ContextCompat.getDrawable(
                            f.requireContext(),
                            R.drawable.custom_progress_time_late
                        )
                    f.requireView().findViewById<View>(ViewIds.view_circle_tick_deadline).alpha = 0f
                    f.requireView().findViewById<ConstraintLayout>(ViewIds.cl_circle_bg)
                        .setBackgroundResource(R.drawable.ic_circle_bg_red)
                } else {
                    f.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).progressDrawable =
                        ContextCompat.getDrawable(
                            f.requireContext(),
                            R.drawable.custom_progress_time
                        )
                    f.requireView().findViewById<View>(ViewIds.view_circle_tick_deadline).alpha = 1f
                    f.requireView().findViewById<ConstraintLayout>(ViewIds.cl_circle_bg)
                        .setBackgroundResource(R.drawable.ic_circle_bg_white)
                }
            }
            f.lastSecond = s
            val mySecond = s % 60
            // Six degrees per step, e.g. s = 75 gives 15, which gives 90°.
            f.requireView().findViewById<View>(ViewIds.view_circle_tick_time).rotation =
                mySecond.toFloat() * 360f / 60f

            // to fill bar when mySecond == 0
            val second = if (mySecond == 0 && s > 0) 100 else mySecond

            // For example, 30 gives 50. s = 60 gives 100, which gives 167; s = 0 stays 0.
            f.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).progress =
                (second * 100f / 60f).roundToInt()

            val minute = s.div(60)
            // Equals s % 60 for non-negative s, e.g. s = 125 shows "02:05".
            val thirdSecond = s.times(60).rem(3600).div(60)

            // update the TextView
            val time = "%02d:%02d".format(minute, thirdSecond)
            f.requireView().findViewById<MyTextViewFontsBold>(ViewIds.tv_time).text = time
        } catch (ex: Exception) {

        }
        // Any exception above is swallowed, so the count still advances and the next run is still
        // posted. A null handler throws here.
        counter.element++
        f.handler!!.postDelayed(this, 60_000)
    }
}
