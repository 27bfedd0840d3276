/*
 * Handles a click by running one of thirty-three numbered actions, chosen by the caseId the
 * listener was built with, against the MapMainFragment passed as target. Most actions read the
 * fragment's selectedMenuId and pick a MotionLayout transition from that state to a panel such as
 * time, promo, gender, car type or note, so one button opens a different panel in the distance and
 * by-hour layouts. Other actions launch MapResultActivity for pickup, drop or destination search,
 * write the pickup time, promotion, note or hour package into tripViewModel, or switch tripType
 * between DISTANCE and HOUR. Many actions end by asking the fragment to recompute its menu through
 * updateMenuState, and each click calls requireView, so the fragment's view must exist when the
 * click arrives.
 */
package co.th.udrinkidrive.view.map

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout

import app.udrinkidive.feed2us.com.customer.R

import app.map.dialogs.AddTripClickListener
import app.map.dialogs.DialogDismissClickListener
import app.resources.ViewIds
import app.result.Resource

import co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.datasource.local.model.trip.TRIPTYPE
import co.th.udrinkidrive.utils.MyTimeUtils
import co.th.udrinkidrive.view.freeride.FreeRideActivity
import co.th.udrinkidrive.view.menu.MenuActivity
import co.th.udrinkidrive.view.menu.payment.CreditCardActivityResult

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import com.google.android.gms.maps.CameraUpdateFactory
import com.shashank.sony.fancytoastlib.FancyToast

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Each instance handles one action, and caseId never changes after construction. target is typed
 * Any but is cast to MapMainFragment on every click, so passing any other object compiles yet
 * throws ClassCastException when the view is clicked. A caseId outside 0 to 32 matches no branch,
 * and the click does nothing.
 */
class MapMainFragmentClickListener(val caseId: Int, val target: Any): View.OnClickListener {
    override fun onClick(view: View?) {
        // Inside this with block, unqualified names such as selectedMenuId, tripViewModel,
        // requireView and startActivityForResult resolve to the fragment. In the dialog branch,
        // this@with hands the same fragment to AddTripClickListener.
        with(target as MapMainFragment) {
        when(caseId){
            0 -> { //Free Ride
                // Opens FreeRideActivity from the fragment's host activity. If the fragment is
                // detached, activity is null and both calls are skipped.
                activity?.startActivity(Intent(activity, FreeRideActivity::class.java).apply {

                })
                activity?.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right)
            }
            1 -> { //button pin drop
                // Hides the collapsed drop summary and shows the full drop row, then
                // updateMenuState refreshes the menu.
                requireView().findViewById<ConstraintLayout>(ViewIds.cl_drop_collapse).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(ViewIds.rl_drop).visibility = View.VISIBLE
                updateMenuState()
            }
            // Contact button. From a collapsed menu it expands the menu and turns the more button
            // into a contact button; from an expanded menu it opens the contact panel. The
            // distance and by-hour layouts each have their own pair of states, and any other
            // selectedMenuId leaves the screen unchanged.
            2 -> {
                when {
                    (selectedMenuId == R.id.menu_collapse) -> {
                        // The 300 ms duration is set after setTransition and before
                        // transitionToEnd, so it applies to this transition. The same three-step
                        // pattern repeats in most branches below.
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.menu_collapse, R.id.menu_expanded)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                        requireView().findViewById<ImageView>(ViewIds.img_more).setImageResource(R.drawable.ic_contact_blue)
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_more).text = resources.getString(R.string.table_information_contact)
                    }

                    (selectedMenuId == R.id.menu_expanded) -> {
                        // Only the distance layout calls showDropCollapse before opening contact;
                        // the by-hour branches below do not.
                        showDropCollapse()
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.menu_expanded, R.id.menu_expanded_contact)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.base_byhour_menu_collapse) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_collapse, R.id.base_byhour_menu_expanded)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                        requireView().findViewById<ImageView>(ViewIds.img_more).setImageResource(R.drawable.ic_contact_blue)
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_more).text = resources.getString(R.string.table_information_contact)
                    }

                    (selectedMenuId == R.id.base_byhour_menu_expanded) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_expanded, R.id.menu_byhour_expanded_contact)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }
                }

            }
            3 -> { //CLICK ON MORE
                // The icon and label go back to the gray more button only from an expanded state,
                // which is the state in which case 2 swapped them to contact.
                if(selectedMenuId == R.id.menu_expanded || selectedMenuId == R.id.base_byhour_menu_expanded) {
                    requireView().findViewById<ImageView>(ViewIds.img_more).setImageResource(R.drawable.ic_more_gray)
                    requireView().findViewById<MyTextViewFonts>(ViewIds.tv_more).text = resources.getString(R.string.option)
                }

                when {
                    (selectedMenuId == R.id.menu_expanded) -> {
                        // Collapses back from the expanded state. From any state other than the
                        // two expanded ones, the more button changes nothing.
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.menu_expanded, R.id.menu_collapse)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.base_byhour_menu_expanded) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_expanded, R.id.base_byhour_menu_collapse)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                }
            }
            4 ->{ // close
                // Close only asks the fragment to recompute the menu through updateMenuState.
                updateMenuState()
            }
            5 -> { //pick time
                // The time panel opens only from menu_collapse or menu_expanded. By-hour states
                // match no branch, so the tap has no effect there.
                when{
                    (selectedMenuId == R.id.menu_collapse) -> {
                        showDropCollapse()
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.menu_collapse, R.id.menu_collapse_time)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.menu_expanded) -> {
                        showDropCollapse()
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.menu_expanded, R.id.menu_expanded_time)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }
                }

            }
            6 -> { //promo
                // Promo opens from all four menu states, but only the two distance states call
                // showDropCollapse first.
                when{
                    (selectedMenuId == R.id.menu_collapse) -> {
                        showDropCollapse()
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.menu_collapse, R.id.menu_collapse_promo)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.menu_expanded) -> {
                        showDropCollapse()
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.menu_expanded, R.id.menu_expanded_promo)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.base_byhour_menu_collapse) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_collapse, R.id.menu_byhour_collapse_promo)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.base_byhour_menu_expanded) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_expanded, R.id.menu_byhour_expanded_promo)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }
                }

            }
            7 -> { //gender
                // Gender, car type and note open only from an expanded menu, in either the
                // distance or the by-hour layout. A collapsed menu ignores these taps.
                when{
                    (selectedMenuId == R.id.menu_expanded) -> {
                        showDropCollapse()
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.menu_expanded, R.id.menu_expanded_gender)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.base_byhour_menu_expanded) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_expanded, R.id.menu_byhour_expanded_gender)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }
                }

            }
            8 -> { //car type
                // Follows the same state rule as gender: the distance expanded state calls
                // showDropCollapse, while the by-hour expanded state does not.
                when{
                    (selectedMenuId == R.id.menu_expanded) -> {
                        showDropCollapse()
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.menu_expanded, R.id.menu_expanded_cartype)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.base_byhour_menu_expanded) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_expanded, R.id.menu_byhour_expanded_cartype)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }
                }

            }
            9 -> { // note
                // The note panel follows the same two-state rule; the text typed here is saved by
                // case 17.
                when{
                    (selectedMenuId == R.id.menu_expanded) -> {
                        showDropCollapse()
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.menu_expanded, R.id.menu_expanded_note)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.base_byhour_menu_expanded) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition( R.id.base_byhour_menu_expanded, R.id.menu_byhour_expanded_note )
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }
                }

            }
            10 -> { //btn_left
                // Left button. From expanded it restores the more button and collapses; from
                // collapsed it plays transition_menu_collapse_to_base and resets. From any other
                // state, including a null selectedMenuId, it falls back to updateMenuState.
                if(selectedMenuId == R.id.menu_expanded) {
                    requireView().findViewById<ImageView>(ViewIds.img_more).setImageResource(R.drawable.ic_more_gray)
                    requireView().findViewById<MyTextViewFonts>(ViewIds.tv_more).text = resources.getString(R.string.option)
                    requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                        setTransition(R.id.menu_expanded, R.id.menu_collapse)
                        setTransitionDuration(300)
                        transitionToEnd()
                    }
                } else if(selectedMenuId == R.id.menu_collapse) {
                    requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                        // This uses a transition id rather than a start and end pair, and no
                        // duration is set, so the timing comes from that transition's own
                        // definition.
                        setTransition(R.id.transition_menu_collapse_to_base)
                        transitionToEnd()
                    }
                    // transitionToEnd only starts the animation, so reset() runs while the
                    // motion is still playing.
                    reset()
                } else {
                    updateMenuState()
                }

            }
            11 -> { //src
                // Pickup search. STATE tells MapResultActivity which field is being searched, and
                // the result returns to the fragment under sourceSearchRequestCode.
                val searchIntent = Intent(requireContext(), MapResultActivity::class.java)
                searchIntent.putExtra("STATE", "SOURCE")

                // TYPE is added only in hour mode. In distance mode the extra is absent, not set
                // to some other value.
                if(tripType == TRIPTYPE.HOUR) searchIntent.putExtra("TYPE", "BYHOUR")
                startActivityForResult(searchIntent, sourceSearchRequestCode)
                applySlideOutTransition()
            }

            12 -> { //Drop
                // At most five drop points are allowed. INDEX is the 1-based slot of the new drop,
                // so with two drops already listed INDEX is 3. Once five exist, a toast is shown
                // and no search starts.
                if(dropLocations.size < 5) {
                    // updateMenuState runs first when a panel other than the plain collapsed or
                    // expanded distance menu is showing, including any by-hour state. A null
                    // selectedMenuId skips it.
                    if(selectedMenuId != null && selectedMenuId != R.id.menu_collapse && selectedMenuId != R.id.menu_expanded) {
                        updateMenuState()
                    }
                    val searchIntent = Intent(requireContext(), MapResultActivity::class.java)
                    searchIntent.putExtra("STATE", "DROP")
                    searchIntent.putExtra("INDEX", dropLocations.size+1)
                    startActivityForResult(searchIntent, dropAddRequestCode)
                    applySlideOutTransition()
                } else {
                    FancyToast.makeText(requireContext(), getString(R.string.table_add_more_limit), 0, 3, false).show()
                }

            }
            13 -> { //Dest
                // Destination search mirrors the pickup search, differing only in STATE and in the
                // request code.
                val searchIntent = Intent(requireContext(), MapResultActivity::class.java)
                searchIntent.putExtra("STATE", "DESTINATION")

                if(tripType == TRIPTYPE.HOUR) searchIntent.putExtra("TYPE", "BYHOUR")
                startActivityForResult(searchIntent, destinationSearchRequestCode)
                applySlideOutTransition()
            }
            14 -> { //Set Now
                // Moves the picker to the current moment and records selectedDate as now. A later
                // Done tap then takes the Now branch, unless the clock minute has changed by then.
                requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time).selectDate(Calendar.getInstance())
                selectedDate = Date()
            }
            15 -> { //done
                // With no date picked yet, Done treats the pickup as the current moment.
                if(selectedDate == null) {
                    selectedDate = Date()
                }

                selectedDate?.let {

                    // Both dates are formatted to the minute, so Now is detected by string
                    // equality and seconds are ignored.
                    var formatter = SimpleDateFormat("dd/MM/yyyy HH:mm")
                    val now = Date()
                    val currentDate = formatter.format(now)
                    val selectedFormattedDate = formatter.format(it)

                    // A strictly later timestamp wins even inside the current minute. At 10:30:15,
                    // a selection of 10:30:40 takes this branch and shows a dated time. A
                    // selection of 10:30:05 fails this test but matches the minute strings, so it
                    // shows Now. A selection of 10:29 matches neither branch, so no time is stored
                    // and only updateMenuState runs.
                    if(it.time > now.time){
                        formatter = SimpleDateFormat("dd MMM yyyy HH:mm")
                        val selected = formatter.format(it)

                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_time).text = selected
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_time).gravity = Gravity.CENTER
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_time).textSize = 10F

                        // The view model receives the time as yyyy-MM-dd'T'HH:mm:ss.SSSZ, ending
                        // with the device's default zone offset, while the label uses the shorter
                        // display form.
                        formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        val selectedTime = formatter.format(it)
                        tripViewModel.setPickupTime(selectedTime)
                    } else if (selectedFormattedDate == currentDate){
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_time).text = resources.getString(R.string.info_clock_now)
                        // The literal Now is stored instead of a timestamp. The by-hour checks in
                        // cases 28 and 29 compare pickup_time against this same string.
                        tripViewModel.setPickupTime("Now")
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_time).gravity = Gravity.CENTER
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_time).textSize = 12F
                    }
                    updateMenuState()
                }
            }
            16 -> { //promo
                // Clearing a promotion: the input is emptied and unfocused, and the label goes
                // back to its default promotion text.
                requireView().findViewById<MyEdittextFonts>(ViewIds.et_promo).setText("")
                requireView().findViewById<MyEdittextFonts>(ViewIds.et_promo).clearFocus()
                requireView().findViewById<MyTextViewFonts>(ViewIds.tv_promo).text = resources.getString(R.string.table_information_promotion)

                tripViewModel.apply {
                    // Drops promotion_detail and recomputes total_price from tripFee with null in
                    // place of a promotion. This happens only when the last calculation was a
                    // Success; a Failure or empty result is left as it is.
                    tripDetail?.promotion_detail = null
                    val result = tripCalResultLiveData.value
                    when(result){
                        is Resource.Success -> {
                            result.data?.total_price = calculateTotalPrice(tripDetail?.tripFee, null)
                        }
                        is Resource.Failure, null -> {
                        }
                    }
                    // The same object is assigned back to tripCalResultLiveData, so observers are
                    // notified of the changed total. LiveData's value setter must run on the main
                    // thread, which is where click handlers run.
                    tripCalResultLiveData.value = result
                }
            }
            17 -> { // note
                // A non-empty note is stored on tripDetail and shown in tv_note, then the menu
                // updates. An empty note only resets the label: any note already in tripDetail is
                // kept, and updateMenuState is not called.
                if(requireView().findViewById<MyEdittextFonts>(ViewIds.et_note).text.toString().length > 0) {
                    tripViewModel.apply {
                        tripDetail?.customer_note = requireView().findViewById<MyEdittextFonts>(ViewIds.et_note).text.toString()
                    }
                    requireView().findViewById<MyTextViewFonts>(ViewIds.tv_note).text = requireView().findViewById<MyEdittextFonts>(ViewIds.et_note).text.toString()
                    updateMenuState()
                } else {
                    requireView().findViewById<MyTextViewFonts>(ViewIds.tv_note).text = resources.getString(R.string.info_note)
                }
            }
            18 -> { //dialog box
                // Booking confirmation dialog. setCancelable(false) means back presses and outside
                // taps do not close it, so its two buttons are how the user leaves.
                val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_yes_no)
                dialog.setCancelable(false)
                dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

                val tvConfirm = dialog.findViewById<TextView>(R.id.tv_text_confirm)
                val tvSubConfirm = dialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
                val btnConfirm = dialog.findViewById<Button>(R.id.bt_confirm)
                val btnCancel = dialog.findViewById<Button>(R.id.bt_cancel)

                tvSubConfirm.text = resources.getString(R.string.dialog_confirm_booking)

                btnConfirm.run {
                    setBackgroundResource(R.drawable.border_button_booking)
                    // Confirm hands both the fragment and the dialog to AddTripClickListener;
                    // cancel only gets the dialog, through DialogDismissClickListener.
                    setOnClickListener(AddTripClickListener(this@with, dialog))
                }
                btnCancel.setOnClickListener(DialogDismissClickListener(dialog))
                dialog.show()
            }
            19 -> { //BYHOUR SRC
                // By-hour pickup search passes the current pickup coordinates as LATITUDE and
                // LONGITUDE when tripDetail and its from are set. Otherwise those extras are
                // absent.
                val searchIntent = Intent(requireContext(), MapResultActivity::class.java).apply {
                    putExtra("STATE", "SOURCE")
                    tripViewModel.tripDetail?.let {
                        it.from?.let { from ->
                            putExtra("LATITUDE", from.latLng.latitude)
                            putExtra("LONGITUDE", from.latLng.longitude)
                        }
                    }
                }
                if(tripType == TRIPTYPE.HOUR) searchIntent.putExtra("TYPE", "BYHOUR")
                // Results of this search come back under request code 0, not
                // sourceSearchRequestCode.
                startActivityForResult(searchIntent, 0)
                applySlideOutTransition()
            }

            20 -> { //Byhour DEST
                // Same as the by-hour pickup search, but for the destination, taking its
                // coordinates from tripDetail.to.
                val searchIntent = Intent(requireContext(), MapResultActivity::class.java).apply {
                    putExtra("STATE", "DESTINATION")
                    tripViewModel.tripDetail?.let {
                        it.to?.let { to ->
                            putExtra("LATITUDE", to.latLng.latitude)
                            putExtra("LONGITUDE", to.latLng.longitude)
                        }
                    }

                }
                if(tripType == TRIPTYPE.HOUR) searchIntent.putExtra("TYPE", "BYHOUR")
                // This shares destinationSearchRequestCode with case 13, so both results arrive under
                // the same request code.
                startActivityForResult(searchIntent, destinationSearchRequestCode)
                applySlideOutTransition()
            }

            21 -> { //addcard
                // Opens the card screen with FROM_ADD_MAP set, using startActivity, so this call
                // delivers no result back to the fragment.
                activity?.startActivity(Intent(requireContext(), CreditCardActivityResult::class.java).apply { putExtra("FROM_ADD_MAP", "ADDMAP") })
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left)
            }

            22 -> { //distance
                // The layout transition and the add-row icon change only when leaving hour mode.
                // Tapping distance while already in distance just reassigns tripType.
                if(tripType == TRIPTYPE.HOUR) { //change layout from byhour to distance
                    requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                        setTransition(R.id.transition_menu_byhourbase_to_base)
                        transitionToEnd()
                    }
                    requireView().findViewById<ImageView>(ViewIds.img_add_row).visibility = View.VISIBLE
                }
                tripType = TRIPTYPE.DISTANCE
            }
            23 -> { //byhour

                // The layout switch runs only when coming from distance, and the add-row icon is
                // hidden in the by-hour layout.
                if(tripType == TRIPTYPE.DISTANCE) { //change layout from distance to byhour
                    requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                        setTransition(R.id.transition_base_to_menu_byhourbase)
                        transitionToEnd()
                    }
                    requireView().findViewById<ImageView>(ViewIds.img_add_row).visibility = View.GONE
                }

                tripViewModel.tripDetail?.from?.let {
                    // A pickup outside boundsLimit is cleared when switching to hour mode, and the
                    // search label is reset. If boundsLimit is null, the pickup is kept.
                    if(boundsLimit != null && !boundsLimit!!.contains(it.latLng)) {
                        tripViewModel.tripDetail?.from = null
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_search_current).text = resources.getString(R.string.location_will_go)
                    }
                }
                // tripType is set after the bounds check, so the check runs on every by-hour tap,
                // including repeat taps while already in hour mode.
                tripType = TRIPTYPE.HOUR
            }
            24 -> {
                when{
                    (selectedMenuId == R.id.menu_byhour_base) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.transition_byhour_base_to_start)
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
                    }

                    (selectedMenuId == R.id.base_byhour_menu_collapse) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_collapse, R.id.menu_byhour_start_collapse)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.base_byhour_menu_expanded) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_expanded, R.id.menu_byhour_start_expanded)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }
                }
            }
            25 -> {
                // End-time counterpart of case 24, with the same three starting states and the
                // same timing rule.
                when{
                    (selectedMenuId == R.id.menu_byhour_base) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.transition_byhour_base_to_end)
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
                    }

                    (selectedMenuId == R.id.base_byhour_menu_collapse) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_collapse, R.id.menu_byhour_end_collapse)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }

                    (selectedMenuId == R.id.base_byhour_menu_expanded) -> {
                        requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                            setTransition(R.id.base_byhour_menu_expanded, R.id.menu_byhour_end_expanded)
                            setTransitionDuration(300)
                            transitionToEnd()
                        }
                    }
                }
            }
            26 -> { //Byhour Next
                // Both this case and case 27 only refresh the menu state.
                updateMenuState()
            }
            27 -> { //Byhour Done
                updateMenuState()
            }
            28 -> { //Byhour Done

                // Commits selectedHour as the trip's hour package. When
                // MyTimeUtils.convertTimeStamp yields a date for pickup_time, it shows the end
                // time as pickup plus that many hours: a pickup at 10:00 with num 4 shows 14:00 in
                // dd MMM yy HH:mm form.
                val tripDetail = tripViewModel.tripDetail
                tripViewModel.apply {
                    tripDetail?.byhour_hour = selectedHour
                }

                tripDetail?.byhour_hour?.let {
                    val hour = it.num
                    // pickupDate.time is in milliseconds, so the hour count is converted through
                    // TimeUnit before being added.
                    tripDetail.pickup_time?.let { pickupTime ->
                        MyTimeUtils.convertTimeStamp(pickupTime)?.let { pickupDate ->
                            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_byhour_end).text = SimpleDateFormat("dd MMM yy HH:mm").format(pickupDate.time+TimeUnit.HOURS.toMillis(hour.toLong()))
                        }
                    }
                }

                when{
                    (selectedMenuId == R.id.menu_byhour_end) -> {
                        // From the end-time panel, the menu collapses straight to
                        // base_byhour_menu_collapse only when pickup, destination, a pickup_time
                        // other than Now and an hour package are all present. Otherwise, and from
                        // any other state, updateMenuState decides.
                        if(tripDetail?.from != null && tripDetail.to != null && tripDetail.pickup_time != "Now" && tripDetail?.byhour_hour != null) {
                            requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                                setTransition(R.id.menu_byhour_end, R.id.base_byhour_menu_collapse)
                                setTransitionDuration(300)
                                transitionToEnd()
                            }
                        } else {
                            updateMenuState()
                        }
                    }

                    else -> {
                        updateMenuState()
                    }
                }
            }
            29 -> {
                // Confirms the start-time panel. The picker's date is read afresh for the label,
                // for the stored pickup time and for setupByHourPicker.
                val tripDetail = tripViewModel.tripDetail

                when{
                    (selectedMenuId == R.id.menu_byhour_start) -> {
                        // The menu closes directly only when from, to, an explicit pickup time and
                        // the hour package are all set. If any is missing, the picker's date is
                        // committed as the pickup and passed to setupByHourPicker.
                        if(tripDetail?.from != null && tripDetail.to != null && tripDetail.pickup_time != "Now" && tripDetail?.byhour_hour != null) {
                            requireView().findViewById<MotionLayout>(ViewIds.motion_map).run {
                                setTransition(R.id.menu_byhour_start, R.id.base_byhour_menu_collapse)
                                setTransitionDuration(300)
                                transitionToEnd()
                            }
                        }
                        else {
                            var formatter = SimpleDateFormat("dd MMM yy HH:mm")
                            val selected = formatter.format(requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time_byhour_start).date).toString()
                            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_byhour_start).text = selected
                            tripViewModel.setPickupTime(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time_byhour_start).date).toString())

                            setupByHourPicker(requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time_byhour_start).date)
                            updateMenuState()
                        }
                    }

                    else -> {
                        // From any state other than menu_byhour_start, the picker's date is
                        // committed without the completeness check, and updateMenuState follows.
                        var formatter = SimpleDateFormat("dd MMM yy HH:mm")
                        val selected = formatter.format(requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time_byhour_start).date).toString()
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_byhour_start).text = selected
                        tripViewModel.setPickupTime(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time_byhour_start).date).toString())

                        setupByHourPicker(requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time_byhour_start).date)
                        updateMenuState()
                    }
                }
            }
            30 -> {
                // Start now for by-hour. The earliest allowed start is the current time plus
                // hourOffset hours: with hourOffset 2, a tap at 09:15 selects 11:15, stores it as
                // the pickup time and sets it as the picker's minimum date.
                val calendar = Calendar.getInstance()
                val date = Date()
                // date.time is epoch milliseconds, so the offset is converted from hours before it
                // is added.
                date.time = Date().time + TimeUnit.HOURS.toMillis(hourOffset.toLong())
                requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time_byhour_start).selectDate(calendar.apply { time = date })
                tripViewModel.setPickupTime(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date).toString())
                requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time_byhour_start).setMinDate(date)
            }
            31 -> { //my location
                // When both a last known location and the map exist, the camera animates to that
                // point at zoom 18. The return then ends onClick and skips the permission check.
                lastLocation?.let {
                    googleMap?.let { map ->
                        map.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder()
                                    .target(LatLng(it.latitude, it.longitude))
                                    .zoom(18F)
                                    .build()
                            )
                        )
                        return
                    }
                }
                // Without a location or a map, permission is requested only if it is missing. With
                // permission granted but no location yet, the tap does nothing.
                if(!hasLocationPermission()) {
                    requestLocationPermission()
                }
            }
            32 -> {
                // Opens MenuActivity with the same slide-in animation pair used for the card
                // screen.
                activity?.startActivity(Intent(activity, MenuActivity::class.java).apply {

                })
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left)
            }
        }
        }
    }
}
