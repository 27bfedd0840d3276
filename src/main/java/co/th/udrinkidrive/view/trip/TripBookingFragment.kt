/*
 * Shows a read-only summary of the current trip booking and moves the user to another trip screen
 * whenever the trip state changes. Two LiveData streams from the Koin-injected TripViewModel drive
 * it. The trip stream fills the labels, and the state stream picks the navigation target. Both
 * observers are registered in onActivityCreated against viewLifecycleOwner, so they stop when the
 * view is destroyed. The cancel button opens a confirm dialog whose buttons are handled by
 * separate listener classes, and a loading dialog lives only between onStart and onStop.
 */
package co.th.udrinkidrive.view.trip

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity
import co.th.udrinkidrive.datasource.local.entity.trip.TripEntity
import co.th.udrinkidrive.view.menu.MenuActivity
import app.ui.location.adapter.LocationDropAdapter
import app.trip.ui.CancelDialogListener
import app.trip.ui.TripBookingClickListener
import app.viewmodel.TripViewModel
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.TimeZone

class TripBookingFragment : Fragment() {

    /**
     * Built fresh in every onStart and dismissed and cleared in every onStop. Any code that shows
     * it must therefore run while the fragment is started, or it will find null.
     */
    var loadingDialog: Dialog? = null
    val tripViewModel: TripViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_revise_booking, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses are swallowed on this screen
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })

        // Opens the menu activity. The transition override is called right after startActivity so
        // that it applies to that launch.
        requireView().findViewById<ImageView>(R.id.image_menu).setOnClickListener {
            activity?.apply {
                val i = Intent(getActivity(), MenuActivity::class.java)
                startActivity(i)
            }
            activity?.overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_in_left
            )
        }

        // Tapping the pick-up label navigates to the trip main screen through the nav graph
        // action, with no arguments or options.
        requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_pick_up).setOnClickListener {
            findNavController().navigate(
                R.id.action_tripBookingFragment_to_tripMainFragment,
                null,
                null,
                null
            )
        }

        // A new dialog is built on every tap. It is not cancelable, so it closes only through its
        // confirm or cancel button handlers.
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_cancel_booking).setOnClickListener {
            val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_cancel_booking);
            dialog.setCancelable(false);
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent);

            val text = dialog.findViewById(R.id.tv_text_confirm) as TextView
            val textSub = dialog.findViewById(R.id.tv_text_sub_confirm) as TextView
            val confirm = dialog.findViewById(R.id.bt_confirm) as Button
            val cancel = dialog.findViewById(R.id.bt_cancel) as Button

            // Both listeners get the dialog wrapped in an ObjectRef holder. The confirm listener
            // also gets this fragment.
            confirm.setOnClickListener(TripBookingClickListener(this, Ref.ObjectRef<Dialog>().also { it.element = dialog }))
            cancel.setOnClickListener(CancelDialogListener(Ref.ObjectRef<Dialog>().also { it.element = dialog }))
            dialog.show()
        }

        tripViewModel.tripLiveData.observe(viewLifecycleOwner, Observer<TripEntity?> {

            // A null trip leaves every label as it was. Each field below is applied only when it
            // is non-null, so a field that is missing keeps its previous text.
            it?.let { trip ->

                trip.customer?.let {
                    // The customer block writes defaults first: "-" for promo and an empty remark.
                    // The promotionCode and preferredDriverGender blocks further down run later in
                    // the same pass and overwrite them when present. This order must be kept so
                    // that the real values win.
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_car_type).text =
                        "${it.transmission ?: "-"}"
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_promo).text = "-"
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_remark).text = ""
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_name).text =
                        "${it.name ?: "-"}"
                }

                trip.pickupDate?.let {
                    try {
                        // The trailing Z is matched as a literal, so the GMT zone is what makes
                        // the input read as UTC. displayFormat then renders in the device's default zone
                        // and locale, so 10:30 UTC shows as 17:30 on a UTC+7 device. A parse
                        // failure is swallowed, and the label keeps its previous text.
                        val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
                            timeZone = TimeZone.getTimeZone("GMT")
                        }
                        val displayFormat = SimpleDateFormat("dd MMM yyyy HH:mm")
                        requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_pick_up).text =
                            displayFormat.format(utcFormat.parse(it))
                    } catch (e: Exception) {
                    }
                }

                trip.distance?.let {
                    // Shown as a whole number through toInt, with no unit added here.
                    val distance = it.toInt()
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_info_distance).text =
                        distance.toString()
                }

                trip.fromLocation?.let {
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_title_from).text =
                        "${it.name ?: ""}"
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_info_from_detail).text =
                        "${it.formatted_address ?: it.name ?: ""}"
                }

                trip.toLocation?.let {
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_title_to).text =
                        "${it.name ?: ""}"
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_info_to_detail).text =
                        "${it.formatted_address ?: it.name ?: ""}"
                }

                // An empty stop list hides the section, but the adapter is still attached. On each
                // emission a new adapter and a new layout manager replace the old ones, so the
                // list always matches the latest trip.
                trip.stopsLocation?.let {
                    if (it.isNotEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.lv_stops_location).visibility = View.VISIBLE
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.lv_stops_location).visibility = View.GONE
                    }

                    val adapter = LocationDropAdapter(requireContext(), it)
                    requireView().findViewById<RecyclerView>(R.id.rv_stops).apply {
                        layoutManager =
                            LinearLayoutManager(requireContext())
                        this.adapter = adapter
                    }
                }

                trip.remark?.let {
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_note).text = "$it"
                }

                trip.customer?.preferredDriverGender?.let {
                    // The value is converted with toInt before matching. For example, 1 selects
                    // the male text, 2 the female text, and any other value, such as 0, selects
                    // the generic text.
                    when (it.toInt()) {
                        1 -> requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_remark).text =
                            resources.getString(R.string.info_any_male)
                        2 -> requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_remark).text =
                            resources.getString(R.string.info_any_female)
                        else -> requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_remark).text =
                            resources.getString(R.string.info_any)
                    }
                }

                trip.promotionCode?.let {
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_info_promo).text = "$it"
                }

            }
        })

        tripViewModel.tripStateLiveData.observe(viewLifecycleOwner, Observer<TripStateEntity?> {
            // The destination is read before the state is checked. Navigating only while this
            // fragment is the current destination matters because the action ids below belong to
            // tripBookingFragment, and the navigation library rejects an action that the current
            // destination does not define.
            val currentDestination = findNavController().currentDestination
            it?.let { state ->
                if (currentDestination?.id == R.id.tripBookingFragment) {
                    // Branches on the position of the trip state in TripState
                    when (state.trip_state?.ordinal) {
                        // Ordinals 0 and 9 both go to the map screen. Ordinal 6 goes to the wait
                        // screen and 8 to the finish screen. Ordinals 2, 3, 4, 5 and 7 all go to
                        // the trip main screen. Ordinal 1, a null state and any ordinal above 9
                        // match no branch, so the fragment stays put.
                        0 -> {
                            findNavController().navigate(R.id.action_tripBookingFragment_to_mapMainFragment, null, null, null)
                        }
                        2 -> {
                            findNavController().navigate(R.id.action_tripBookingFragment_to_tripMainFragment, null, null, null)
                        }
                        3,
                        4 -> {
                            findNavController().navigate(R.id.action_tripBookingFragment_to_tripMainFragment, null, null, null)
                        }
                        5 -> {
                            findNavController().navigate(R.id.action_tripBookingFragment_to_tripMainFragment, null, null, null)
                        }
                        6 -> {
                            findNavController().navigate(R.id.action_tripBookingFragment_to_tripWaitFragment, null, null, null)
                        }
                        7 -> {
                            findNavController().navigate(R.id.action_tripBookingFragment_to_tripMainFragment, null, null, null)
                        }
                        8 -> {
                            findNavController().navigate(R.id.action_tripBookingFragment_to_tripFinishFragment, null, null, null)
                        }
                        9 -> {
                            findNavController().navigate(R.id.action_tripBookingFragment_to_mapMainFragment, null, null, null)
                        }
                    }
                }
            }
        })

    }

    override fun onStart() {
        super.onStart()
        // Rebuilt on each start because onStop clears the reference. The dialog is not cancelable
        // and has a transparent window background.
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog!!.setContentView(R.layout.dialog_loading);
        loadingDialog!!.setCancelable(false);
        loadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent);
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing before clearing the reference keeps a showing dialog from staying attached to
        // the window after the fragment stops.
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The message goes into the sub-text view only. The dialog cannot be cancelled by touching
     * outside it or pressing back, so the confirm button is the only way to close it.
     */
    fun showOkDialog(text: String){
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);
        dialog.setCancelable(false);
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent);

        val title = dialog.findViewById(R.id.tv_text_confirm) as TextView
        val textSub = dialog.findViewById(R.id.tv_text_sub_confirm) as TextView
        val confirm = dialog.findViewById(R.id.bt_confirm) as Button

        textSub.text = text

        confirm.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
