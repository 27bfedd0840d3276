package co.th.udrinkidrive.view.map

import android.Manifest
import android.app.Dialog
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.datasource.local.model.trip.TRIPBYHOUR
import co.th.udrinkidrive.datasource.local.model.trip.TRIPTYPE
import co.th.udrinkidrive.datasource.local.model.trip.TripLocation
import co.th.udrinkidrive.datasource.local.model.trip.card.SelectedCard
import co.th.udrinkidrive.datasource.local.model.trip.cartype.Cartype
import co.th.udrinkidrive.datasource.local.model.trip.gender.DriverGender
import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse
import app.map.dialogs.HourPickerListener
import app.map.dialogs.NewsCountDownTimer
import app.map.dialogs.NewsDialogConfirmAction
import app.selection.adapter.CardAdapter
import app.selection.adapter.CircleSelectionAdapter
import app.selection.adapter.GenderSelectionAdapter
import app.selection.adapter.WaypointAdapter
import co.th.udrinkidrive.utils.MyTimeUtils
import co.th.udrinkidrive.viewmodel.CardViewModel
import co.th.udrinkidrive.viewmodel.NewsViewModel
import app.viewmodel.TripViewModel
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.shawnlin.numberpicker.NumberPicker
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class MapMainFragment : Fragment(), SensorEventListener {

    var tripType: TRIPTYPE = TRIPTYPE.DISTANCE

    val tripViewModel: TripViewModel by inject()
    val cardViewModel: CardViewModel by inject()
    val newsViewModel: NewsViewModel by inject()

    var selectedMenuId: Int? = null
    var googleMap : GoogleMap? = null
    var marker: Marker? = null
    var waypointAdapter: WaypointAdapter? = null
    var dropLocations : ArrayList<TripLocation> = ArrayList<TripLocation>()
    var fusedLocationClient : FusedLocationProviderClient? = null
    var locationCallback : LocationCallback? = null
    var lastLocation : Location? = null

    var sensorManager : SensorManager? = null
    var bearing : Double? = null
    var accelerometerValues : FloatArray? = null
    var gravityValues: FloatArray? = null
    var inclinationMatrix: FloatArray?  = null
    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null
    var accelerometerReading: FloatArray? = null
    var magnetometerReading: FloatArray? = null

    /**
     * 30000 ms is 30 seconds.
     */
    var locationIntervalMillis : Long = 30000

    var driverGenders : ArrayList<DriverGender>? = null
    val byHourDuration : Long = 2

    var driverGenderAdapter : GenderSelectionAdapter? = null
    var cartypes : ArrayList<Cartype>? = null
    var adapter : CircleSelectionAdapter? = null
    var boundsLimit: LatLngBounds? = null

    var newsHelper: CardAdapter? = null
    var selectedCards: ArrayList<SelectedCard>? = null
    var currentText: String? = null
    var tripLocation: TripLocation? = null
    var locationPermissionRequestCode = 200

    val menuTransitionId = 11
    var currentState = 0
    val byHourBaseState = 1
    val byHourStateFour = 2
    val byHourStateEight = 3

    var selectedDate: Date? = null
    var currentDialog: Dialog? = null

    /**
     * Two pages. Each position is passed as a string, "0" or "1".
     */
    class ContactInfoAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return PinIconFragment.newInstance(position.toString())
        }
    }

    private fun applySlideOutTransition() {
        activity?.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right)
    }

    /**
     * Any id not listed, including null, falls through to applyMenuTransition. Both collapse cases
     * also call resetCity.
     */
    fun updateMenuState() {
        hideKeyboard()
        when (selectedMenuId) {
            R.id.menu_collapse -> {
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_menu_collapse_to_base)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1f)
                resetCity()
            }
            R.id.menu_expanded -> {
                requireView().findViewById<ImageView>(R.id.img_more).setImageResource(R.drawable.ic_more_gray)
                requireView().findViewById<MyTextViewFonts>(R.id.tv_more).text = resources.getString(R.string.option)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.menu_expanded, R.id.menu_collapse)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1f)
            }
            R.id.base_byhour_menu_collapse -> {
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.base_byhour_menu_collapse, R.id.menu_byhour_base)ase)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1f)
                resetCity()
            }
            R.id.base_byhour_menu_expanded -> {
                requireView().findViewById<ImageView>(R.id.img_more).setImageResource(R.drawable.ic_more_gray)
                requireView().findViewById<MyTextViewFonts>(R.id.tv_more).text = resources.getString(R.string.option)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.base_byhour_menu_expanded, R.id.base_byhour_menu_collapse)enu_collapse)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1f)
            }
            else -> {
                applyMenuTransition()
            }
        }
    }

    private fun setupByHourPicker(pickDate : Date){
        val c = Calendar.getInstance()
        c.time = pickDate
        val hour = c.get(Calendar.HOUR_OF_DAY).toString()
        val time = tripViewModel.tripDetail?.byhour_hour
        var selectedHour = 0
        // Evening and night pickups only offer the 8-hour option
        val hourValues = if (hour.toInt() in 17..23 || hour.toInt() in 0..4) {
            tripViewModel.setHour(TRIPBYHOUR.EIGHT)
            // The stored hour is overwritten only when one was already chosen, so the 8-hour rule
            // replaces it rather than leaving an earlier 4 or 12.
            if (time != null) tripViewModel.tripDetail?.byhour_hour = tripViewModel.selectedHour
            arrayOf(
                resources.getString(R.string.byhour_8hour)
            )
        } else {
            if (time == null) {
                tripViewModel.setHour(TRIPBYHOUR.FOUR)
            } else {
                // An ordinal other than 1 or 2 keeps the index at 0.
                when (time.ordinal) {
                    1 -> selectedHour = 1
                    2 -> selectedHour = 2
                    else -> {}
                }
            }
            arrayOf(
                resources.getString(R.string.byhour_4hour),
                resources.getString(R.string.byhour_8hour),
                resources.getString(R.string.byhour_12hour)
            )
        }

        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).wrapSelectorWheel = false
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).minValue = 0
        // The range is 0 to size - 1, so the evening list with a single entry gives a picker fixed
        // at 0, and selectedHour stays 0 on that path.
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).maxValue = hourValues.size - 1
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).displayedValues = hourValues
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).value = selectedHour
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).setOnScrollListener(null)
        // The listener gets the same hourValues array, so the index it reads matches the label
        // shown.
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).setOnScrollListener(HourPickerListener(this, hourValues))

        tripViewModel.tripDetail?.let { tripDetail ->
            tripDetail.byhour_hour?.num?.let { byHour ->
                tripDetail.pickup_time?.let {
                    // The end label is pickup plus the chosen hours, e.g. pickup 21:30 with 8
                    // hours shows 05:30 on the next day. If the hour, the pickup time or its
                    // conversion is null, the label is left as it was.
                    MyTimeUtils.convertTimeStamp(it)?.let { date ->
                        requireView().findViewById<MyTextViewFonts>(R.id.tv_byhour_end).text  = SimpleDateFormat("dd MMM yy HH:mm").format(date.time + (TimeUnit.HOURS.toMillis(byHour.toLong())))
                    }
                }
            }
        }
    }

    private fun showDropCollapse() {
        // Only more than two drop locations switch to the collapsed row. With 0 to 2 nothing is
        // changed here, so an earlier collapse is not undone.
        if (dropLocations.size > 2) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_drop_collapse).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_drop).visibility = View.GONE
        }
    }

    private fun showAdvertDialog(response: NewsResponse) {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_advertises)
        // Back and outside touches do not dismiss, so the close actions below are the only way
        // out.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val closeDialog = dialog.findViewById<ImageView>(R.id.img_close)
        val closeOutSide = dialog.findViewById<View>(R.id.view_bg)
        val dontShowAnymore = dialog.findViewById<View>(R.id.view_dontshow)
        val checkBox = dialog.findViewById<CheckBox>(R.id.checkbox_dontshow)
        val webView = dialog.findViewById<WebView>(R.id.webView)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val progress = dialog.findViewById<ProgressBar>(R.id.progressClose)

        val html = response.data?.description
        tvTitle.text = response.data?.title
        val mimeType = "text/html"
        val encoding = "UTF-8"

        // The description is placed into the page as is. The viewport pins the scale at 1.0 and
        // images are held within the screen width.
        webView.loadData(
            "<html>\n                <head>\n                    <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0'>\n                    <style type=\\\"text/css\\\">\n                        html { margin: 0; padding: 0; }\n                        img { margin: auto; max-width: 100%; max-height: 100%; }\n                    </style>\n                </head>\n                <body>\n" +
                    "                    " + html +
                    "                </body>\n" +
                    "                </html>",
            mimeType,
            encoding
        )

        // Tapping the label area toggles the checkbox as well, so the whole row acts as the
        // control.
        dontShowAnymore.setOnClickListener {
            checkBox.setChecked(!checkBox.isChecked)
        }

        // 30000 ms in 100 ms ticks gives 300 ticks before the timer finishes.
        val countDownTimer = NewsCountDownTimer(
            this,
            progress,
            checkBox,
            response,
            dialog,
            30000,
            100
        )

        val closeAction = NewsDialogConfirmAction(
            this,
            checkBox,
            response,
            dialog,
            countDownTimer
        )

        // The background and the close icon share one action, so both read the same checkbox and
        // timer.
        closeOutSide.setOnClickListener {
            closeAction.customDialogConfirmAction()
        }
        closeDialog.setOnClickListener {
            closeAction.customDialogConfirmAction()
        }

        // With no description the dialog is built but never shown, and the timer never starts.
        if (html != null) {
            dialog.show()
            countDownTimer.start()
        }
    }

    fun requestLocationPermission() {
        // Only API levels above M ask. On M and below nothing is requested. The result comes back
        // under locationPermissionRequestCode (200).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                locationPermissionRequestCode
            )
        }
    }
}
