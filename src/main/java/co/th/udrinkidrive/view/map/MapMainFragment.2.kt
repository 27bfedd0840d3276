package co.th.udrinkidrive.view.map

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.SensorEventListener
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resources.ViewIds
import app.selection.adapter.CircleSelectionAdapter
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.datasource.local.model.trip.cartype.Cartype
import io.github.florent37.shapeofview.shapes.RoundRectView
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker

class MapMainFragment : Fragment(),SensorEventListener
{
    var cartypes = ArrayList<Cartype>()

    var adapter: CircleSelectionAdapter?=null
    // Read by applyMenuTransition to choose the branch. It is null until a menu is selected, and
    // in that case the transition does nothing.
    var selectedMenuId: Int? = null

    // Runs the transition from the currently selected menu state back to its base menu.
    fun applyMenuTransition(){

        hideKeyboard()
        // This when has no else branch. A null selectedMenuId, or an id not listed here, runs
        // nothing after the keyboard is hidden. Each branch calls requireView(), so this must run
        // while the fragment's view exists, or it throws IllegalStateException.
        when (selectedMenuId) {
            R.id.menu_collapse_time ->{
                // The time picker and the "now" view are set to alpha 0 before the motion starts.
                // Only the two time branches do this; other branches leave their alpha unchanged.
                requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time).setAlpha(0f)
                requireView().findViewById<RoundRectView>(ViewIds.rnd_now).setAlpha(0f)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_collapse_time,
                    R.id.menu_collapse)
                // The duration of 300 ms is set after the w call and before o(1f). MotionLayout
                // applies setTransitionDuration to its current transition, so keep this order when
                // editing any branch.
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_collapse_promo ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_collapse_promo,
                    R.id.menu_collapse)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_expanded_contact ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_contact,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
                // Only this non-byhour contact branch posts an hour of 0 to the trip view model.
                // The byhour contact branch and every other branch leave the hour as it is.
                getTripViewModel().postHour(0)
            }
            R.id.menu_expanded_time ->{
                requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time).setAlpha(0f)
                requireView().findViewById<RoundRectView>(ViewIds.rnd_now).setAlpha(0f)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_time,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_expanded_promo ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_promo,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_expanded_gender ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_gender,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_expanded_cartype ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_cartype,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_expanded_note ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_note,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_collapse_payment ->{
                // The payment and byhour start/end states pick a transition declared by id and set
                // no duration here. Their timing comes from that transition's own definition
                // instead of the 300 ms used elsewhere.
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.transition_collapse_payment_back)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_expanded_payment ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.transition_expanded_payment_back)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            // Byhour states return to the byhour base menus, never to menu_collapse or
            // menu_expanded. The target follows the state's own name: collapse states go to
            // base_byhour_menu_collapse, and expanded states go to base_byhour_menu_expanded.
            R.id.menu_byhour_collapse_promo ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_collapse_promo,
                    R.id.base_byhour_menu_collapse)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_expanded_promo ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_promo,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_expanded_contact ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_contact,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_expanded_gender ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_gender,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_expanded_cartype ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_cartype,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_expanded_note ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_note,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_collapse_payment ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_collapse_payment,
                    R.id.base_byhour_menu_collapse)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_expanded_payment ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_payment,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            // The byhour start and end states without a collapse or expanded suffix use fixed
            // transitions back to the base menu. Their suffixed variants below use w with a byhour
            // base menu instead.
            R.id.menu_byhour_start ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.transition_byhour_start_basemenu)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_end ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.transition_byhour_end_basemenu)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_start_collapse ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_start_collapse,
                    R.id.base_byhour_menu_collapse)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_start_expanded ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_start_expanded,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_end_collapse ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_end_collapse,
                    R.id.base_byhour_menu_collapse)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
            R.id.menu_byhour_end_expanded ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_end_expanded,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setProgress(1f)
            }
        }
    }

    // Returns true only when fine location is granted. Coarse location alone yields false.
    // requireContext() throws if the fragment is not attached.
    fun hasLocationPermission() = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
}
