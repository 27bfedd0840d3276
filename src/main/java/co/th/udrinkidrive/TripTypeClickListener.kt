/*
 * Handles taps on the two trip-type tabs. The mode chooses which tab this listener serves, and the
 * shared holder reports the layout's current state. A tap starts a transition only when the layout
 * is in the other tab's state, so tapping the tab that is already selected does nothing.
 */
package co.th.udrinkidrive

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import kotlin.jvm.internal.Ref

class TripTypeClickListener(val mode: Int,
                            val activity: MainActivity,
                            val selected: Ref.ObjectRef<Int>
) : View.OnClickListener {

    /**
     * Modes other than 0 and 1 do nothing. Example: with mode 1 and the holder at R.id.base,
     * neither branch runs.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> if (selected.element == R.id.base) {
                // The holder is not changed here. It updates only when MainActivity's listener
                // sees the transition complete, so a second tap during the animation still passes
                // this check.
                activity.findViewById<MotionLayout>(ViewIds.motion_playground).setTransition(R.id.triptype_distance_to_hour)
                // Runs the transition just set to its end state, which reports its completion to the listener.
                activity.findViewById<MotionLayout>(ViewIds.motion_playground).transitionToEnd()
            }
            1 -> if (selected.element == R.id.menu_byhour_base) {
                activity.findViewById<MotionLayout>(ViewIds.motion_playground).setTransition(R.id.triptype_hour_to_distance)
                activity.findViewById<MotionLayout>(ViewIds.motion_playground).transitionToEnd()
            }
        }
    }
}
