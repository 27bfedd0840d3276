/*
 * Shows the end-of-trip summary and collects the customer's rating, review tags, free-text
 * compliment and optional driver tip, then submits them. Trip details arrive through
 * tripStateLiveData and are written into the views once per fragment instance; later emissions are
 * only checked for trip states that send the user back to the map. The rating bar, the
 * MotionLayout panel, the back handler and the finish button share a local isShownReview flag and
 * the fields selectedTip and reviewSelections. All wiring happens in onActivityCreated, after
 * onCreateView has inflated the layout, because every step there calls requireView().
 */
package co.th.udrinkidrive.view.trip.review

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ViewIds
import app.result.Resource
import app.ui.trip.adapter.DismissDialogListener
import app.ui.trip.adapter.DriverTipAdapter
import app.ui.trip.adapter.ReviewSelectionAdapter
import app.ui.trip.adapter.ReviewSubmitListener
import app.udrinkidive.feed2us.com.customer.R
import app.viewmodel.TripAddRatingDriverJob
import app.viewmodel.TripViewModel

import co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold
import co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.local.model.trip.finish.DriverTip
import co.th.udrinkidrive.datasource.local.model.trip.review.ReviewSelection
import co.th.udrinkidrive.datasource.local.model.trip.review.ReviewSelectionType
import co.th.udrinkidrive.view.menu.MenuActivity

import kotlinx.coroutines.launch

import com.bumptech.glide.Glide

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Locale

class TripFinishFragment : Fragment() {

    /**
     * Resolved lazily through Koin; supplies both the trip state stream and the rating submission
     * call.
     */
    val tripViewModel: TripViewModel by viewModel()

    /**
     * Set after the first non-null trip state has filled the summary views, so later emissions do
     * not rebind them.
     */
    private var detailsBound: Boolean = false

    /**
     * Backing list for the review tag grid; it holds either the six GOOD_ tags or the six BAD_
     * tags, never a mix.
     */
    private var reviewSelections: ArrayList<ReviewSelection> = ArrayList()
    private var reviewAdapter: ReviewSelectionAdapter? = null
    /**
     * Amount of the currently highlighted tip, or null when no tip is chosen; the finish button
     * branches on this.
     */
    private var selectedTip: Int? = null

    /**
     * Fixed tip choices shown in the horizontal tip list; at most one entry has isSelect true.
     */
    private var driverTips: ArrayList<DriverTip> = ArrayList()

//  Force Show Warming Dialog
    fun showErrorDialog(errorMessage: String) {
        // Builds a non-cancelable dialog, so only the OK button closes it.
        val dialog = Dialog(requireContext(),R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val text_confirm = dialog.findViewById<TextView>(R.id.tv_text_confirm)
        val text_confirm_sub = dialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val bt_confirm = dialog.findViewById<Button>(R.id.bt_confirm)
        // A host-name lookup failure is replaced with the localized connectivity message; any
        // other text is shown as is.
        if(errorMessage.contains("No address associated with hostname")){
            text_confirm_sub.text=resources.getString(R.string.error_pleasecheckyourinternet)
        }else{
            text_confirm_sub.text=errorMessage
        }
        bt_confirm.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Clears and refills the list in place rather than replacing it, so the list reference handed
     * to the adapter stays the one being edited; every tag starts unselected.
     */
    private fun resetGoodReviews()
    {
        reviewSelections.clear()
        reviewSelections.add(ReviewSelection(false, ReviewSelectionType.GOOD_AMENTITY))
        reviewSelections.add(ReviewSelection(false, ReviewSelectionType.GOOD_CAREXPERT))
        reviewSelections.add(ReviewSelection(false, ReviewSelectionType.GOOD_CONVERSATION))
        reviewSelections.add(ReviewSelection(false, ReviewSelectionType.GOOD_DIRECTION))
        reviewSelections.add(ReviewSelection(false, ReviewSelectionType.GOOD_MANNER))
        reviewSelections.add(ReviewSelection(false, ReviewSelectionType.GOOD_UNIFORM))

        // Safe-call because this runs once before the adapter exists, in which case no refresh is
        // needed.
        reviewAdapter?.notifyDataSetChanged()
    }

   override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Amounts go from 20 to 1000 and all start unselected.
        driverTips.add(DriverTip(20, false))
        driverTips.add(DriverTip(50, false))
        driverTips.add(DriverTip(100, false))
        driverTips.add(DriverTip(150, false))
        driverTips.add(DriverTip(200, false))
        driverTips.add(DriverTip(300, false))
        driverTips.add(DriverTip(400, false))
        driverTips.add(DriverTip(500, false))
        driverTips.add(DriverTip(600, false))
        driverTips.add(DriverTip(700, false))
        driverTips.add(DriverTip(800, false))
        driverTips.add(DriverTip(900, false))
        driverTips.add(DriverTip(1000, false))

        val tipAdapter = DriverTipAdapter(requireContext(), driverTips)

        tipAdapter.listener = object: DriverTipAdapter.TipSelectListener{
            override fun onTipSelected(tip: DriverTip) {
                // Reads the tapped amount's old state before everything is cleared. Example: 100
                // is selected and 100 is tapped again, so isSelected is true, the entry becomes
                // false and selectedTip becomes null; tapping 50 instead clears 100 and selects
                // 50.
                val currentTip = driverTips.find { it.amount == tip.amount }
                val isSelected = currentTip?.isSelect ?: false

                driverTips.forEach {
                    it.isSelect = false
                }

                // Matches by amount, so the adapter's DriverTip instance need not be the same
                // object as the one in driverTips.
                driverTips.find { it.amount == tip.amount }?.apply {
                    isSelect = isSelected.not()
                    selectedTip = if(isSelected) {
                        null
                    } else {
                        amount
                    }
                }


                tipAdapter.notifyDataSetChanged()
            }

        }

        val rvTips = requireView().findViewById<RecyclerView>(ViewIds.rv_tips)
        // Horizontal, non-reversed layout so the amounts scroll sideways in ascending order.
        rvTips.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvTips.adapter = tipAdapter



        // True while the review panel is open; written only by the transition listener below.
        var isShownReview = false

        // The end-to-start transition played forward moves the layout back to its start state,
        // which collapses the review panel in 300 ms.
        requireView().findViewById<ImageView>(ViewIds.img_collapse).setOnClickListener {
            requireView().findViewById<MotionLayout>(ViewIds.motion_finish).setTransition(R.id.end,
                    R.id.start)
            requireView().findViewById<MotionLayout>(ViewIds.motion_finish).setTransitionDuration(300)
            requireView().findViewById<MotionLayout>(ViewIds.motion_finish).transitionToEnd()
        }

        requireView().findViewById<ImageView>(ViewIds.image_menu).setOnClickListener {
            activity?.startActivity(Intent(activity, MenuActivity::class.java))
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left)
        }

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed.
        tripViewModel.tripStateLiveData.observe(viewLifecycleOwner){
            if(it != null && it.trip_state != null){
                // Navigating with an action id only works from the destination that declares it,
                // so this screen navigates only while it is the current destination.
                when(findNavController().currentDestination?.id == R.id.tripFinishFragment){
                    true -> {
                        // trip states that lead back to the map screen
                        when(it.trip_state!!.ordinal){
                            // Ordinals 0 to 3, 5 to 7 and 9 leave for the map screen; 4, 8 and any
                            // ordinal above 9 keep this screen open.
                            0, 1, 2, 3, 5, 6, 7, 9 -> {
                                findNavController().navigate(R.id.action_tripFinishFragment_to_mapMainFragment)
                            }
                            else -> {
                            }
                        }
                    }
                    false -> {}
                }
            }

            // A trip state with a null trip_state still binds the details here.
            if (it != null && !detailsBound) {
                val price = it.price_final?.toInt()

                if (price != null) {
                    requireView().findViewById<MyTextViewFonts>(ViewIds.tv_price_total).text = price.toString()
                }

                val paymentType = it.payment_type

                if(paymentType != null) {
                    // Compared in lower case, so "Cash" and "CASH" both match; a null payment type
                    // leaves the default views untouched.
                    when (paymentType.lowercase(Locale.getDefault())) {
                        "credit" -> {
                            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_payment_type).text = resources.getString(R.string.info_credit_credit)
                            requireView().findViewById<ImageView>(ViewIds.img_payment_type).setImageResource(R.drawable.ic_payment)
                        }
                        "cash" -> {
                            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_payment_type).text =
                                    resources.getString(R.string.info_credit_cash)
                            requireView().findViewById<ImageView>(ViewIds.img_payment_type).setImageResource(R.drawable.ic_cash_white)
                        }
                        else -> {
                            // Any payment type other than credit or cash hides the tip section
                            // entirely.
                            requireView().findViewById<LinearLayout>(ViewIds.cl_tip).visibility = View.GONE
                        }
                    }
                }

                val distance = it.distance?.toInt()

                if (distance != null) {
                    requireView().findViewById<MyTextViewFontsBold>(ViewIds.tv_distance).text = distance.toString()
                }

                val timeSec = it.wait_time?.toInt()

                if (timeSec != null) {
                    val timeMin = timeSec / 60
                    // Equivalent to timeSec % 60. Example: timeSec = 135 gives timeMin = 2 and
                    // (8100 % 3600) / 60 = 15, shown as "02:15".
                    val timeRemainSec = (timeSec * 60) % 3600 / 60

                    val actualTime =
                            String.format("%02d:%02d", timeMin, timeRemainSec)

                    requireView().findViewById<MyTextViewFontsBold>(ViewIds.tv_time).text = actualTime
                }

                val imageUrl = it.image_url

                // Glide crops the image to a circle and shows the default profile drawable if
                // loading fails.
                if (imageUrl != null) {
                    Glide.with(requireContext()).load(imageUrl).circleCrop().error(
                            R.drawable.ic_profile_default).into(requireView().findViewById<ImageView>(ViewIds.img_pro_driver))
                }

                val driverFname = it.first_name
                val driverLname = it.last_name

                // Missing names become empty strings, so the result always contains the separating
                // space.
                val driverFullName = "${driverFname ?: ""} ${driverLname ?: ""}"

                requireView().findViewById<MyTextViewFontsBold>(ViewIds.tv_driver_name).text = driverFullName

                detailsBound = true
            }
        }

        // Tied to viewLifecycleOwner and always enabled, so it consumes every back press while the
        // view exists; when the panel is closed the press does nothing.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if(isShownReview){
                    requireView().findViewById<MotionLayout>(ViewIds.motion_finish).setTransition(R.id.end,
                            R.id.start)
                    requireView().findViewById<MotionLayout>(ViewIds.motion_finish).setTransitionDuration(300)
                    requireView().findViewById<MotionLayout>(ViewIds.motion_finish).transitionToEnd()
                }
            }
        })

        // Starts at five stars, matching the initial lastRating and the GOOD_ tag set loaded
        // below.
        requireView().findViewById<RatingBar>(ViewIds.rating_finish).rating = 5f

        // Remembers the previous star count, so the tag list is rebuilt only when a tap crosses
        // the boundary between 3 and 4 stars.
        var lastRating: Int? = 5

        // Returning true consumes every touch, so the RatingBar's own drag handling never runs and
        // the rating changes only on finger lift.
        requireView().findViewById<RatingBar>(ViewIds.rating_finish).setOnTouchListener(object: View.OnTouchListener {
            override  fun onTouch(v: View, event: MotionEvent?): Boolean {
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val x: Float = event.x
                    // Maps the lift position to whole stars by the fraction of the bar's width.
                    // Example: width 500 and x = 260 gives 2.6, truncated to 2, so set is 3.
                    val ratingTouch: Float = x / requireView().findViewById<RatingBar>(ViewIds.rating_finish).width * 5f
                    val ratingTouchTemp: Int = ratingTouch.toInt()
                    val set = ratingTouchTemp + 1
                    requireView().findViewById<RatingBar>(ViewIds.rating_finish).rating = set.toFloat()

                    // Only a lift far enough left of the bar yields set 0 or less; the bar then
                    // shows one star while set keeps its own value.
                    if (set <= 0) {
                        requireView().findViewById<RatingBar>(ViewIds.rating_finish).rating = 1f
                    }


                    // Three stars or fewer switch the heading to the complaint text; the BAD_ tags
                    // replace the list only when the previous rating was above 3, so earlier tag
                    // choices survive taps on the same side.
                    if(set <= 3) { // số sao <= 3
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_head_rating_text).text = resources.getString(R.string.rating_complaint)
                        if(lastRating != null){
                            // compliment -> complaint
                            if(lastRating!! > 3) // lastRating > 3-> change feedback selections
                            {
                                reviewSelections.clear()
                                reviewSelections.add(ReviewSelection(false, ReviewSelectionType.BAD_DIRECTION))
                                reviewSelections.add(ReviewSelection(false, ReviewSelectionType.BAD_DRIVING))
                                reviewSelections.add(ReviewSelection(false, ReviewSelectionType.BAD_KNOWLEDGE))
                                reviewSelections.add(ReviewSelection(false, ReviewSelectionType.BAD_LATE))
                                reviewSelections.add(ReviewSelection(false, ReviewSelectionType.BAD_MANNER))
                                reviewSelections.add(ReviewSelection(false, ReviewSelectionType.BAD_UNIFORM))

                                reviewAdapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_head_rating_text).text = resources.getString(R.string.rating_compliment)
                        if(lastRating != null){
                            // complaint -> compliment

                            if(lastRating!! <= 3){

                                resetGoodReviews()
                            }
                        }
                    }

                    // Recorded after the comparison above so the next tap compares against this
                    // one.
                    lastRating = set

                    // The first qualifying tap opens the review panel; once it is open, taps
                    // change only the stars and tags.
                    if(!isShownReview){
                        requireView().findViewById<MotionLayout>(ViewIds.motion_finish).setTransition(R.id.startToEnd)
                        requireView().findViewById<MotionLayout>(ViewIds.motion_finish).transitionToEnd()
                    }

                    v.isPressed = false
                }

                if (event.action == MotionEvent.ACTION_DOWN) {
                    v.setPressed(true)
                }

                if (event.action == MotionEvent.ACTION_CANCEL) {
                    v.setPressed(false)
                }
                return true
            }

        })


        // Only completion is handled; the other callbacks are required by the interface.
        requireView().findViewById<MotionLayout>(ViewIds.motion_finish).setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {
            }

            override fun onTransitionChange(
                p0: MotionLayout?,
                p1: Int,
                p2: Int,
                p3: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, startId: Int) {
                // Tracks whether the review panel is open: true when the transition completes at
                // R.id.end. The back handler and the rating touch handler read this flag.
                isShownReview = startId == R.id.end
            }

            override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {
            }
        })

        // With a tip selected the user must confirm it in a dialog before anything is sent;
        // without one the rating is submitted at once with a tip of 0.
        requireView().findViewById<MyButtonFontsBold>(ViewIds.bt_finish_trip).setOnClickListener {
            if(selectedTip != null){
                // Show tip confirmation
                val tip = selectedTip!!
                // Rating and compliment are read when the button is pressed, so later changes made
                // while the dialog is open are not included.
                val ratingStar = requireView().findViewById<RatingBar>(ViewIds.rating_finish).rating.toInt()
                val compliment = requireView().findViewById<MyEdittextFonts>(ViewIds.et_compliment).text.toString()

                val dialog= Dialog(requireContext(),R.style.MyDialogTheme)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_yes_no)
                dialog.setCancelable(false)
                dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                val tvTextConfirm = dialog.findViewById<TextView>(R.id.tv_text_confirm)
                val tvSubConfirm = dialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
                val btnConfirm = dialog.findViewById<Button>(R.id.bt_confirm)
                val btnCancel = dialog.findViewById<Button>(R.id.bt_cancel)

                btnConfirm.setBackgroundResource(R.drawable.border_button_booking)

                tvSubConfirm.text = resources.getString(R.string.confirming_tip_header) + " $tip " +
                        "${resources.getString(R.string.finish_thb)} " +
                        resources.getString(R.string.confirming_tip_suffix)

                // The dialog is wrapped in an ObjectRef so the listener can dismiss it after
                // submitting the rating, tip and compliment.
                btnConfirm.setOnClickListener(ReviewSubmitListener(this, kotlin.jvm.internal.Ref.ObjectRef<Dialog>().also { it.element = dialog }, ratingStar, tip, compliment))

                btnCancel.setOnClickListener(DismissDialogListener(kotlin.jvm.internal.Ref.ObjectRef<Dialog>().also { it.element = dialog }))

                dialog.show()
            }
            else{
                // Submit directly
                val ratingStar = requireView().findViewById<RatingBar>(ViewIds.rating_finish).rating.toInt()
                val compliment = requireView().findViewById<MyEdittextFonts>(ViewIds.et_compliment).text.toString()

                // A new LiveData and observer are created on every press; each carries only the
                // result of that press's submission.
                val progressLiveData: MutableLiveData<Resource<Any>> = MutableLiveData()
                tripViewModel.launch {
                    // The call runs in the view model's coroutine scope and posts its Resource
                    // result to progressLiveData.
                    progressLiveData.value = tripViewModel.addDriverRating(ratingStar, 0, compliment) as Resource<Any>?
                }
                // Only failures are acted on; a null message falls back to the generic error text,
                // and any other result shows nothing.
                progressLiveData.observe(viewLifecycleOwner){
                    when(it){
                        is Resource.Failure -> {
                            if(it.throwable?.message!=null){
                                showErrorDialog(it.throwable?.message!!)
                            }
                            else{
                                showErrorDialog(resources.getString(R.string.something_went_wrong))
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
       }

        // Loads the compliment tags before the adapter is created, so the grid first shows the set
        // that matches five stars.
        resetGoodReviews()

        // The adapter gets the same reviewSelections list that the rating handler and
        // resetGoodReviews change, which is why those paths only need notifyDataSetChanged.
        reviewAdapter = ReviewSelectionAdapter(requireContext(), reviewSelections)

        requireView().findViewById<GridView>(ViewIds.gv_reviews).adapter = reviewAdapter

        // Each tap toggles one tag on or off; any number of tags may be selected at once.
        requireView().findViewById<GridView>(ViewIds.gv_reviews).setOnItemClickListener { _, _, position, _ ->
            reviewSelections[position].isSelect = !reviewSelections[position].isSelect
            reviewAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Only inflates the layout; all views are looked up later through requireView().
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_main_revise_finish_motion,
            container,
            false
        )
    }

    /**
     * These lifecycle overrides only call through to Fragment and add no behavior.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
