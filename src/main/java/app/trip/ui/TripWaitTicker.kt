/*
 * Runnable that redraws a waiting clock once a minute from a shared minute counter. When the count
 * differs from the fragment's lastMinutes, it restyles the progress bar and circle in red once the
 * count passes 60 and in white otherwise. It then rotates the tick, fills the bar to the fraction
 * of the current hour and writes the time as hh:mm. Finally it increments the counter and reposts
 * itself on the fragment's handler after 60 seconds.
 */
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

class TripWaitTicker(private val fragment: TripWaitFragment, private val counter: Ref.IntRef) :
    Runnable {

    override fun run() {
        val minutes = counter.element
        try {
            // Restyling is skipped when the minute is unchanged, for example a second run with the
            // same count; exactly 60 still counts as on time.
            if (fragment.lastMinutes == null || fragment.lastMinutes != minutes) {
                if (minutes > 60) {
                    fragment.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).progressDrawable =
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.custom_progress_time_late
                        )
                    fragment.requireView().findViewById<View>(ViewIds.view_circle_tick_deadline).alpha = 0f
                    fragment.requireView().findViewById<ConstraintLayout>(ViewIds.cl_circle_bg)
                        .setBackgroundResource(R.drawable.ic_circle_bg_red)
                } else {
                    fragment.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).progressDrawable =
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.custom_progress_time
                        )
                    fragment.requireView().findViewById<View>(ViewIds.view_circle_tick_deadline).alpha = 1f
                    fragment.requireView().findViewById<ConstraintLayout>(ViewIds.cl_circle_bg)
                        .setBackgroundResource(R.drawable.ic_circle_bg_white)
                }
            }
            fragment.lastMinutes = minutes
            val minuteOfHour = minutes % 60
            // Six degrees per step, e.g. minutes = 75 gives 15, which gives 90°.
            fragment.requireView().findViewById<View>(ViewIds.view_circle_tick_time).rotation =
                minuteOfHour.toFloat() * 360f / 60f

            // to fill bar when minuteOfHour == 0
            val filledMinutes = if (minuteOfHour == 0 && minutes > 0) 100 else minuteOfHour

            // For example, 30 gives 50. minutes = 60 gives 100, which gives 167; minutes = 0 stays 0.
            fragment.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).progress =
                (filledMinutes * 100f / 60f).roundToInt()

            // Whole hours for the text, so 125 gives 2.
            val hours = minutes.div(60)
            // Equals minutes % 60 for non-negative minutes, e.g. minutes = 125 shows "02:05".
            val minutesOfHour = minutes.times(60).rem(3600).div(60)

            // update the TextView
            val time = "%02d:%02d".format(hours, minutesOfHour)
            fragment.requireView().findViewById<MyTextViewFontsBold>(ViewIds.tv_time).text = time
        } catch (ex: Exception) {

        }
        // Runs even when the redraw threw, for example from requireView after the view is
        // destroyed, so the count keeps advancing and the next run is still posted.
        counter.element++
        fragment.handler!!.postDelayed(this, 60_000)
    }
}
