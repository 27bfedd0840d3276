/*
 * Shows a two-tab trip-type screen driven by a MotionLayout, and restyles the tabs' icons and
 * underline colours to match the state the layout settles in. One mutable holder is shared by the
 * transition listener and both tab click listeners. The listener writes each completed state id
 * into the holder. The click listeners read it to decide whether a tap should start a transition.
 * Tab styling changes only when a transition completes, not at the moment a tab is tapped.
 */
package co.th.udrinkidrive

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import kotlin.jvm.internal.Ref

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playground_triptype1)
        // The Ref box lets the listener objects below share one mutable state. It starts at
        // R.id.base, so until a transition completes the click listeners treat the layout as being
        // in that state.
        val selected = Ref.ObjectRef<Int>().apply { element = R.id.base }

        this.findViewById<MotionLayout>(ViewIds.motion_playground)
                .setTransitionListener(object : MotionLayout.TransitionListener {
                    // The trigger, start and change callbacks are left empty. Only completion
                    // updates the shared state.
                    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                    }

                    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                    }

                    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                    }

                    // Stores the settled state id before restyling. A completion in any state
                    // other than the two below still updates the holder but leaves the tabs as
                    // they were. Example: finishing at R.id.menu_byhour_base makes the by-hour
                    // icon active with a blue bar, and the by-distance icon inactive with a gray
                    // bar.
                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        selected.element = currentId
                        when (selected.element) {
                            R.id.base -> {
                                findViewById<ImageView>(ViewIds.img_bydistance).setImageResource(R.drawable.ic_drivebydist_active)
                                findViewById<View>(ViewIds.view_bydistance).setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.blue))
                                findViewById<ImageView>(ViewIds.img_byhour).setImageResource(R.drawable.ic_drivebyhour_inactive)
                                findViewById<View>(ViewIds.view_byhour).setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.gray))
                            }
                            R.id.menu_byhour_base -> {
                                findViewById<ImageView>(ViewIds.img_bydistance).setImageResource(R.drawable.ic_drivebydist_inactive)
                                findViewById<View>(ViewIds.view_bydistance).setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.gray))
                                findViewById<ImageView>(ViewIds.img_byhour).setImageResource(R.drawable.ic_drivebyhour_active)
                                findViewById<View>(ViewIds.view_byhour).setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.blue))
                            }
                        }
                    }
                }
                )

        // Mode 0 serves the by-hour container and mode 1 the by-distance container. Both receive
        // the same holder that the transition listener updates.
        findViewById<ConstraintLayout>(ViewIds.cl_byhour).setOnClickListener(TripTypeClickListener(0, this, selected))
        findViewById<ConstraintLayout>(ViewIds.cl_bydistance).setOnClickListener(TripTypeClickListener(1, this, selected))

    }
}
