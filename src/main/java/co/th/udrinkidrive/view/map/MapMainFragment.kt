/*
 * Runs the main booking screen: a map with the device marker and the trip's start, destination and
 * numbered drop points, under a MotionLayout sheet of option menus. Positions come from the fused
 * location provider plus a Thai-locale Geocoder, or from picker results in onActivityResult. Each
 * one is written into the activity-shared TripViewModel.tripDetail, whose observers redraw
 * markers, fit the camera and show the price. selectedMenuId, set by the transition listener and
 * by reset, decides what back presses, payment taps and onResume do next. onActivityCreated must
 * run first, because later lifecycle methods use the arrays, adapters and callbacks it creates.
 */
package co.th.udrinkidrive.view.map

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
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
import app.viewmodel.CardViewModel
import app.viewmodel.NewsViewModel
import app.viewmodel.TripViewModel
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.shawnlin.numberpicker.NumberPicker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.resources.ViewIds
import io.github.florent37.shapeofview.shapes.RoundRectView
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.view.LayoutInflater
import co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.local.model.trip.TripDetail
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.util.ArrayList
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.os.RemoteException
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold
import co.th.udrinkidrive.datasource.local.model.trip.cartype.CarTypeEnum
import co.th.udrinkidrive.datasource.local.model.trip.gender.Gender
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import co.th.udrinkidrive.datasource.remote.model.promotion.PromotionCheckResponse
import app.result.Resource
import app.selection.adapter.CircleClickBinder
import app.selection.adapter.GenderClickBinder
import app.selection.adapter.CardClickBinder
import io.github.florent37.shapeofview.shapes.CircleView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import android.app.Activity
import co.th.udrinkidrive.datasource.local.model.trip.LOCATIONSOURCE
import android.content.res.Resources
import android.hardware.SensorEvent
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.location.LocationRequest
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import org.koin.androidx.viewmodel.ext.android.sharedViewModel


/**
 * Also a SensorEventListener. onResume registers it for the accelerometer and magnetometer and
 * onPause unregisters it, so compass readings reach onSensorChanged only while the fragment is
 * resumed.
 */
@Suppress("NAME_SHADOWING")
class MapMainFragment : Fragment(), SensorEventListener {

    /**
     * Read in onActivityResult to choose between the by-distance and by-hour transitions after a
     * place is picked. The map-redraw observer reads tripViewModel.tripType instead, so the two
     * are separate values.
     */
    var tripType: TRIPTYPE = TRIPTYPE.DISTANCE

    /**
     * Koin's sharedViewModel returns the instance owned by the host activity. tripDetail and its
     * LiveData therefore outlive this fragment and are seen by the trip screens it navigates to.
     */
    val tripViewModel: TripViewModel by sharedViewModel()
    /**
     * Scoped to this fragment. onResume asks it to reload the card list every time, and the
     * card-list observer rebuilds the payment rows from each emission.
     */
    val cardViewModel: CardViewModel by viewModel()
    /**
     * Scoped to this fragment. The news load runs once each time onActivityCreated runs.
     */
    val newsViewModel: NewsViewModel by viewModel()

    /**
     * Id of the constraint set the MotionLayout last completed, written by onTransitionCompleted
     * and set to R.id.base by reset. It stays null until the first transition finishes.
     * updateMenuState, applyMenuTransition, the payment tap, back presses and onResume all branch
     * on it.
     */
    var selectedMenuId: Int? = null
    /**
     * Null until getMapAsync delivers the map. Every use goes through ?., so calls made before
     * then, such as reset or the tripDetail observer, skip the map work instead of failing.
     */
    var googleMap : GoogleMap? = null
    /**
     * The device-position marker. onSensorChanged rotates it and location updates move it. reset
     * sets it to null after the map is cleared, so the next location update creates a new one.
     */
    var marker: Marker? = null
    /**
     * Backing list of the waypoint RecyclerView, passed by reference to WaypointAdapter. The add,
     * edit and remove paths change it by position alongside tripDetail.waypoint, so a row index
     * and a waypoint index are meant to name the same stop.
     */
    var dropLocations : ArrayList<TripLocation> = ArrayList<TripLocation>()
    /**
     * Created in onActivityCreated. onDestroyView removes locationCallback from it, so updates
     * stop with the view.
     */
    var fusedLocationClient : FusedLocationProviderClient? = null
    var locationCallback : LocationCallback? = null
    /**
     * Latest location from either the one-shot last-location read or the update callback. reset,
     * the tripDetail observer and onResume use it to re-centre the camera and to redraw the device
     * marker.
     */
    var lastLocation : Location? = null

    var sensorManager : SensorManager? = null
    /**
     * Compass azimuth in degrees, from 0 up to 360, taken from the last successful
     * onSensorChanged, or null before any. Marker rotation prefers it over the location's own
     * bearing, and reset uses 0 when it is null.
     */
    var bearing : Double? = null
    var accelerometerValues : FloatArray? = null
    var gravityValues: FloatArray? = null
    var inclinationMatrix: FloatArray?  = null
    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null
    var accelerometerReading: FloatArray? = null
    var magnetometerReading: FloatArray? = null

    /**
     * Interval for requestLocationUpdates. 30000 asks for an update about every 30 s, with a
     * fastest rate of half that, 15 s.
     */
    var locationIntervalMillis : Long = 30000

    /**
     * Filled in onActivityCreated with ANY, MALE and FEMALE in that order. reset relies on index 0
     * being the default choice.
     */
    var driverGenders : ArrayList<DriverGender>? = null
    /**
     * Hours added to now for the earliest by-hour start. At 09:00 the start picker begins at
     * 11:00.
     */
    val hourOffset : Long = 2

    /**
     * Drives rv_driver_gender over driverGenders. The list is changed in place and then notified
     * with notifyDataSetChanged.
     */
    var driverGenderAdapter : GenderSelectionAdapter? = null
    var cartypes : ArrayList<Cartype>? = null
    /**
     * Drives rv_driver_cartype over cartypes, in the same way as driverGenderAdapter.
     */
    var adapter : CircleSelectionAdapter? = null
    /**
     * Bounds of the perimeter returned by getBoundary, built only from a non-empty point list.
     * While it is null, the last-location paths geocode the device position unconditionally. Once
     * it is set, a position outside it leaves the start point untouched. The update callback does
     * not consult it.
     */
    var boundsLimit: LatLngBounds? = null

    /**
     * Shows selectedCards in rv_payment_detail. Both are created in onActivityCreated, and the
     * card-list observer rebuilds the list.
     */
    var selectedCardAdapter: CardAdapter? = null
    var selectedCards: ArrayList<SelectedCard>? = null
    var currentText: String? = null
    var tripLocation: TripLocation? = null
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    var locationPermissionRequestCode = 200

    /**
     * Request codes matched in onActivityResult: 11 sets the start, 1 the destination, 2 adds a
     * drop point and 3 edits one. onActivityResult also accepts code 0 as a start, but runs no
     * menu transition for it.
     */
    val sourceSearchRequestCode = 11
    var currentState = 0
    val destinationSearchRequestCode = 1
    val dropAddRequestCode = 2
    val dropEditRequestCode = 3

    var selectedDate: Date? = null
    var currentDialog: Dialog? = null

    /**
     * Two pages: the contact choice at position 0 and the friend's details at position 1.
     */
    class ContactInfoAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
        /**
         * Fixed at two pages, matching offscreenPageLimit 2 and the values 0 and 1 of
         * selectedHourLiveData that select them.
         */
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) app.contact.ui.ContactMainFragment() else app.contact.ui.ContactDetailFragment()
        }
    }

    /**
     * Called right after startActivityForResult, because overridePendingTransition only affects
     * the activity switch that was just requested. activity is null-checked, so a detached
     * fragment skips it.
     */
    fun applySlideOutTransition() {
        activity?.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right)
    }

    /**
     * Any id not listed, including null, falls through to applyMenuTransition. Both collapse cases
     * also call reset().
     */
    fun updateMenuState() {
        // Hides the soft keyboard before animating, so a focused promo or note field does not
        // leave the keyboard over the sheet.
        hideKeyboard()
        when (selectedMenuId) {
            // The collapsed distance menu returns to base through a transition declared by id in
            // the layout. Its duration therefore comes from the XML, not from a
            // setTransitionDuration call.
            R.id.menu_collapse -> {
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_menu_collapse_to_base)
                requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                reset()
            }
            // From the expanded menu the sheet steps down to the collapsed menu, not to base. The
            // More control is first put back to its gray icon and its option label.
            R.id.menu_expanded -> {
                requireView().findViewById<ImageView>(R.id.img_more).setImageResource(R.drawable.ic_more_gray)
                requireView().findViewById<MyTextViewFonts>(R.id.tv_more).text = resources.getString(R.string.option)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.menu_expanded, R.id.menu_collapse)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
            }
            // By-hour collapse goes to menu_byhour_base, the by-hour starting state, and clears
            // the trip like the distance case does.
            R.id.base_byhour_menu_collapse -> {
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.base_byhour_menu_collapse, R.id.menu_byhour_base)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                reset()
            }
            R.id.base_byhour_menu_expanded -> {
                requireView().findViewById<ImageView>(R.id.img_more).setImageResource(R.drawable.ic_more_gray)
                requireView().findViewById<MyTextViewFonts>(R.id.tv_more).text = resources.getString(R.string.option)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.base_byhour_menu_expanded, R.id.base_byhour_menu_collapse)
                requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
            }
            else -> {
                // Sub-menus such as time, promo or payment are backed out by applyMenuTransition.
                // R.id.base and null also reach here and end with no transition.
                applyMenuTransition()
            }
        }
    }

    /**
     * Prepares the duration wheel for a by-hour pickup at pickDate and shows the resulting end
     * time. Pickups from 17:00 through 04:59 get a one-entry wheel and TRIPBYHOUR.EIGHT. Other
     * hours get three entries, with FOUR as the default when no duration is stored. For a 10:00
     * pickup with a stored duration of ordinal 2, the wheel has 3 entries and opens on index 2. At
     * 18:30 it has 1 entry at index 0.
     */
    fun setupByHourPicker(pickDate : Date){
        val c = Calendar.getInstance()
        c.time = pickDate
        val hour = c.get(Calendar.HOUR_OF_DAY).toString()
        val time = tripViewModel.tripDetail?.byhour_hour
        var selectedHour = 0
        // Evening and night pickups only offer the 8-hour option
        val hourValues = if (hour.toInt() in 17..23 || hour.toInt() in 0..4) {
            tripViewModel.setHour(TRIPBYHOUR.EIGHT)
            // Only a duration that was already stored is replaced, using
            // tripViewModel.selectedHour after setHour(EIGHT). With none stored, tripDetail is
            // left as it is.
            if (time != null) tripViewModel.tripDetail?.byhour_hour = tripViewModel.selectedHour
            arrayOf(
                resources.getString(R.string.byhour_8hour)
            )
        } else {
            // With no stored duration the first entry is the default, and the wheel index stays 0.
            if (time == null) {
                tripViewModel.setHour(TRIPBYHOUR.FOUR)
            } else {
                // The stored duration's ordinal doubles as the wheel index for 1 and 2. Ordinal 0
                // or any other value keeps index 0, so the enum order has to match the order of
                // the three strings below.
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
        // The range runs from 0 to the last array index: 0 for the night list and 2 for the day
        // list. This keeps the displayed strings and the wheel range the same length.
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).maxValue = hourValues.size - 1
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).displayedValues = hourValues
        // The index computed above. With the single night entry it is always 0, because the day
        // branch never changed it.
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).value = selectedHour
        // Keeps focus off the wheel's child views, so the value is changed by scrolling rather
        // than by typing.
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).setOnScrollListener(null)
        // Each call installs a new HourPickerListener bound to this call's hourValues, because the
        // list differs between night and day pickups.
        requireView().findViewById<NumberPicker>(R.id.np_end_byhour).setOnScrollListener(HourPickerListener(this, hourValues))

        // The end label is pickup_time, parsed by MyTimeUtils.convertTimeStamp, plus
        // byhour_hour.num hours, formatted as dd MMM yy HH:mm. A 10:00 pickup with num 4 shows
        // 14:00 on the same day. If tripDetail, the duration, its num, pickup_time or the parsed
        // date is null, the label keeps its previous text.
        tripViewModel.tripDetail?.let { tripDetail ->
            tripDetail.byhour_hour?.num?.let { byHour ->
                tripDetail.pickup_time?.let {
                    MyTimeUtils.convertTimeStamp(it)?.let { date ->
                        requireView().findViewById<MyTextViewFonts>(R.id.tv_byhour_end).text  = SimpleDateFormat("dd MMM yy HH:mm").format(date.time + (TimeUnit.HOURS.toMillis(byHour.toLong())))
                    }
                }
            }
        }
    }

    /**
     * Swaps the full drop list for the collapsed summary row once more than two drops exist. With
     * two or fewer nothing changes. It is called before the distance payment transitions.
     */
    fun showDropCollapse() {
        if (dropLocations.size > 2) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_drop_collapse).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_drop).visibility = View.GONE
        }
    }

    /**
     * Shows a news item as a dialog whose body is the item's HTML description in a WebView. The
     * same checkbox, item, dialog and NewsCountDownTimer are handed to NewsDialogConfirmAction,
     * and that one action serves both the background tap and the close icon. The dialog is shown,
     * and the timer started, only when the description is non-null.
     */
    fun showAdvertDialog(response: NewsResponse) {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_advertises)
        // Not cancelable, so neither the back key nor a touch outside the window closes it. Only
        // the closeAction paths do.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val closeDialog = dialog.findViewById<ImageView>(R.id.img_close)
        val closeOutSide = dialog.findViewById<View>(R.id.view_bg)
        val dontShowAnymore = dialog.findViewById<View>(R.id.view_dontshow)
        val checkBox = dialog.findViewById<CheckBox>(R.id.checkbox_dontshow)
        val webView = dialog.findViewById<WebView>(R.id.webView)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val progress = dialog.findViewById<ProgressBar>(R.id.progressClose)

        // Null when the response carries no data or no description. In that case the dialog is
        // never shown.
        val html = response.data?.description
        tvTitle.text = response.data?.title
        val mimeType = "text/html"
        val encoding = "UTF-8"

        // The description is embedded in a page with a device-width viewport and images capped at
        // 100% width and height, so wide images shrink to fit the dialog. Kotlin writes a null
        // description as the text null, but such a page is never displayed, because of the check
        // at the end.
        webView.loadData(
            "<html>\n                <head>\n                    <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0'>\n                    <style type=\\\"text/css\\\">\n                        html { margin: 0; padding: 0; }\n                        img { margin: auto; max-width: 100%; max-height: 100%; }\n                    </style>\n                </head>\n                <body>\n" +
                    "                    " + html +
                    "                </body>\n" +
                    "                </html>",
            mimeType,
            encoding
        )

        // Tapping the label area flips the checkbox, so the whole row behaves as the checkbox.
        dontShowAnymore.setOnClickListener {
            checkBox.setChecked(!checkBox.isChecked)
        }

        // Built from this fragment, the progress bar, the checkbox, the response, the dialog and
        // the values 30000 and 100. It is started only after the dialog is shown.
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

        closeOutSide.setOnClickListener {
            closeAction()
        }
        closeDialog.setOnClickListener {
            closeAction()
        }

        if (html != null) {
            dialog.show()
            countDownTimer.start()
        }
    }

    fun requestLocationPermission() {
        // Runtime permissions start at API 23 (M), so from M on it asks. The result comes back
        // under locationPermissionRequestCode (200).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                locationPermissionRequestCode
            )
        }
    }


    // Runs the transition from the currently selected menu state back to its base menu.
    fun applyMenuTransition(){

        hideKeyboard()
        // Each sub-menu returns to the base menu it belongs to. Distance menus go to menu_collapse
        // or menu_expanded, and by-hour menus go to base_byhour_menu_collapse or
        // base_byhour_menu_expanded. Ids not listed, including R.id.base and null, run no
        // transition.
        when (selectedMenuId) {
            R.id.menu_collapse_time ->{
                // The picker and the Now button are made invisible before the sheet leaves the
                // time menu. onTransitionCompleted sets them back to 1 only on reaching a time
                // menu, so they stay hidden in every other state.
                requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time).setAlpha(0f)
                requireView().findViewById<RoundRectView>(ViewIds.rnd_now).setAlpha(0f)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_collapse_time,
                    R.id.menu_collapse)
                // The duration of 300 ms is set after setTransition and before transitionToEnd(). MotionLayout
                // applies setTransitionDuration to its current transition, so keep this order when
                // editing any branch.
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_collapse_promo ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_collapse_promo,
                    R.id.menu_collapse)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_expanded_contact ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_contact,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
                // Leaving the contact menu posts 0. The selectedHourLiveData observer turns that
                // into moving the contact pager back to its first page.
                tripViewModel.postHour(0)
            }
            R.id.menu_expanded_time ->{
                requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time).setAlpha(0f)
                requireView().findViewById<RoundRectView>(ViewIds.rnd_now).setAlpha(0f)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_time,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_expanded_promo ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_promo,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_expanded_gender ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_gender,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_expanded_cartype ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_cartype,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_expanded_note ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_expanded_note,
                    R.id.menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            // Payment menus leave through reverse transitions declared in the layout, so no
            // duration is set here.
            R.id.menu_collapse_payment ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.transition_collapse_payment_back)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_expanded_payment ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.transition_expanded_payment_back)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_collapse_promo ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_collapse_promo,
                    R.id.base_byhour_menu_collapse)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_expanded_promo ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_promo,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_expanded_contact ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_contact,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_expanded_gender ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_gender,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_expanded_cartype ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_cartype,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_expanded_note ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_note,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_collapse_payment ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_collapse_payment,
                    R.id.base_byhour_menu_collapse)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_expanded_payment ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_expanded_payment,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            // The by-hour start and end pickers also leave through transitions declared by id in
            // the layout, without an explicit duration.
            R.id.menu_byhour_start ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.transition_byhour_start_basemenu)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_end ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.transition_byhour_end_basemenu)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_start_collapse ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_start_collapse,
                    R.id.base_byhour_menu_collapse)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_start_expanded ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_start_expanded,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_end_collapse ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_end_collapse,
                    R.id.base_byhour_menu_collapse)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
            R.id.menu_byhour_end_expanded ->{
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransition(R.id.menu_byhour_end_expanded,
                    R.id.base_byhour_menu_expanded)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).setTransitionDuration(300)
                requireView().findViewById<MotionLayout>(ViewIds.motion_map).transitionToEnd()
            }
        }
    }

    /**
     * Checks only ACCESS_FINE_LOCATION. The last-location read, the update request and the
     * permission-result path are all gated on it.
     */
    fun hasLocationPermission() = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED





    /**
     * Created in onActivityCreated. reset and onActivityResult call it, so they must not run
     * before that, or the lateinit access throws.
     */
    private lateinit var adapterWaypoint: WaypointAdapter



    /**
     * The geocoded device position, set from the last known location or from the first update
     * callback. reset restores it as the start point. While it is null, reset shows the wide
     * overview instead.
     */
    private var currentLocation: TripLocation? = null

    /**
     * Holds the id of the card last tapped in the payment list. While it is non-null, the
     * card-list observer keeps that card selected and skips the default-card payment setup. reset
     * clears it.
     */
    private var promoCode: String? = null


    /**
     * Returns the screen to a blank booking. It clears the map, installs a new TripDetail, nulls
     * the price result, sets the hour state to 0 and restores every label and the promo style. It
     * also selects the first gender and car type, empties the drop list and sets selectedMenuId to
     * base. If currentLocation is known, it becomes the start again with a zoom-15 camera and a
     * new device marker. Otherwise the camera shows the fixed overview point at zoom 6.
     */
    fun reset() {
        googleMap?.let {
            it.clear()
        }
        val viewModel: TripViewModel = tripViewModel
        viewModel.tripDetail = null
        // A new TripDetail has no from, to, waypoint or pickup time. When currentLocation is null
        // the start stays empty, and the next update callback fills it by geocoding.
        viewModel.tripDetail = TripDetail()
        // The price observer treats null as no result: price 0 and a disabled confirm button.
        viewModel.tripCalResultLiveData.value = null
        // Hour state 0 sends the contact pager back to page 0 through its observer.
        viewModel.selectedHourLiveData.value = 0
        viewModel.selectedHour = null
        // googleMap.clear() already removed the marker from the map. Nulling the field lets the
        // location callback add a fresh one.
        marker = null
        requireView().findViewById<ImageView>(ViewIds.img_promo)
            .setImageResource(R.drawable.ic_promotion_blue)
        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_promo)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        currentLocation?.let {
            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_search_current)
                .setText(resources.getString(R.string.location_current))
            tripViewModel.setFromLocation(it)
            requireView().findViewById<MyTextViewFontsBold>(ViewIds.tv_topic_start_point_from)
                .setText(it.name)
            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_start_point_from)
                .setText(it.name)

            val position = CameraPosition.Builder()
                .target(it.latLng)
                .zoom(15f)
                .build()
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
            googleMap?.moveCamera(cameraUpdate)
            // Uses the compass bearing when a reading exists, else 0, because no location update
            // is at hand here.
            val rotation = bearing?.toFloat() ?: 0f
            marker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(it.latLng.latitude, it.latLng.longitude))
                    .rotation(rotation)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(createLocationMarkerIcon()))
            )
        }?: kotlin.run {
            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_search_current)
                .setText(resources.getString(R.string.location_will_go))

            // Fixed overview point at zoom 6, the same one the map-ready callback uses for its
            // opening camera.
            val thailand = LatLng(13.772416, 101.140332)
            val position = CameraPosition.Builder()
                .target(thailand)
                .zoom(6f)
                .build()
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
            googleMap?.moveCamera(cameraUpdate)
        }


        // Re-centres on the last location while keeping the zoom just set. With both values
        // present, the camera ends on lastLocation at zoom 15. With only lastLocation, it ends
        // there at zoom 6.
        lastLocation?.let {

            var zoom = googleMap?.cameraPosition?.zoom ?: 15f
            googleMap?.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(LatLng(it.latitude, it.longitude))
                        .zoom(zoom)
                        .build()
                )
            )

        }


        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_search_where)
            .setText(resources.getString(R.string.location_will_go))

        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_time).text = resources.getString(R.string.info_clock_now
        )
        requireView().findViewById<MyEdittextFonts>(ViewIds.et_promo).setText("")
        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_promo).text = resources.getString(R.string.table_information_promotion)
        requireView().findViewById<ImageView>(ViewIds.img_clear_promo).visibility = View.GONE
        requireView().findViewById<MyEdittextFonts>(ViewIds.et_note).setText("")
        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_note).text = resources.getString(R.string.info_note)

        requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time)
            .selectDate(Calendar.getInstance())

        // Exactly one entry stays selected: all are cleared, then index 0 is re-selected, which is
        // ANY for genders and AUTOMATIC for car types as built in onActivityCreated.
        driverGenders?.forEach { it.isSelect = false }
        driverGenders?.getOrNull(0)?.isSelect = true
        driverGenderAdapter?.notifyDataSetChanged()
        cartypes?.forEach { it.isSelect = false }
        cartypes?.getOrNull(0)?.isSelect = true
        adapter?.notifyDataSetChanged()
        promoCode = null
        // Clears only the drop rows. tripDetail.waypoint went away with the old TripDetail.
        dropLocations.clear()
        adapterWaypoint.notifyDataSetChanged()
        // Set directly rather than waiting for onTransitionCompleted, so branch checks made right
        // after reset already see the base state.
        selectedMenuId = R.id.base



        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_cartype)
            .text = resources.getString(R.string.info_car_type)
        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_gender)
            .text = resources.getString(R.string.gender)
        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_byhour_start)
            .text = resources.getString(R.string.byhour_select_start)
        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_byhour_end)
            .text = resources.getString(R.string.byhour_select_duration)

    }

    /**
     * Renders custom_marker_waypoint into a bitmap for a map marker. markerType "FROM" gets the
     * black pin head and any other value gets the blue one. A non-null number is written into the
     * label. The view is inflated without a parent, then measured, laid out and drawn onto a
     * canvas of its measured size. The tripDetailLiveData observer calls it with "FROM", "TO" and
     * numbered "WAYPOINT".
     */
    fun  createMarkerBitmap(markerType: String,number: Int?): Bitmap {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val marker = inflater.inflate(R.layout.custom_marker_waypoint, null)


        val markerImage = marker.findViewById<ImageView>(R.id.img_marker)
        val markerPinHead = marker.findViewById<ImageView>(R.id.img_pin_head)
        val tv_number = marker.findViewById<TextView>(R.id.tv_number)
        when(markerType){
            "FROM" -> {
                markerPinHead.setImageResource(R.drawable.ic_pin_head_black)
            }
            else -> {
                markerPinHead.setImageResource(R.drawable.ic_pin_head_blue)

            }
        }
        number?.let {
            tv_number.text = "$it"
        }


        val metrics = DisplayMetrics()
        getActivity()?.getWindowManager()?.getDefaultDisplay()?.getMetrics(metrics)
        marker.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // The screen sizes are passed as raw measure specs. With no mode bits set, MeasureSpec
        // reads them as UNSPECIFIED, so the view takes its wrap-content size, and that size then
        // sets the bitmap size.
        marker.measure(metrics.widthPixels, metrics.heightPixels)
        // Layout after measure positions the child views so draw() renders them. The bitmap still
        // uses only the measured size.
        marker.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        marker.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(
            marker.measuredWidth,
            marker.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        marker.draw(canvas)

        return bitmap

    }
    /**
     * Created by showLoadingDialog from onActivityCreated and again in onStart, and nulled in
     * onStop. Every show and dismiss goes through ?., so calls made after onStop do nothing.
     */
    var loadingDialog: Dialog? = null


    /**
     * Builds the whole screen once the view exists: sensor arrays and sensors, the boundary and
     * trip-state observers, the drop list, the map and its location callback, and every click
     * handler. It also sets up the gender, car-type and card lists, the price, promo, hour, error
     * and loading observers, the pickers and the news load. Each observer is tied to
     * viewLifecycleOwner, so all of them stop when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Builds the loading dialog without showing it. The promo check, the loading observer and
        // showErrorDialog show or hide it later.
        showLoadingDialog()
        // The sizes follow SensorManager: 9-value rotation and inclination matrices, and 3-value
        // orientation, accelerometer and field vectors. They must exist before onResume registers
        // the sensors, because onSensorChanged writes into them.
        valuesMagneticField = FloatArray(3)
        matrixValues = FloatArray(3)
        matrixR = FloatArray(9)
        matrixI = FloatArray(9)
        valuesAccelerometer = FloatArray(3)
        sensorManager = requireContext().getSystemService("sensor") as SensorManager
        // Either sensor may be absent and then stays null. onResume and onPause skip a null
        // sensor.
        accelerometer = (sensorManager?.getDefaultSensor(1))
        magnetometer = (sensorManager?.getDefaultSensor(2))


        // A local LiveData receives the boundary response. Only a success carrying a non-empty
        // perimeter sets boundsLimit, because LatLngBounds.Builder.build() throws when no point
        // was included.
        val boundaryLiveData = MutableLiveData<Resource<BoundaryResponse>>()
        tripViewModel.launch {
            tripViewModel.getBoundary(boundaryLiveData)
        }
        boundaryLiveData.observe(viewLifecycleOwner, Observer {
            val result = it
            Gson().toJson(result)
            if (result is Resource.Success){
                val perimeter = (result.data)?.perimeter

                perimeter?.let {list:ArrayList<LatLng> ->
                    val latLngBounds = LatLngBounds.Builder()
                    list.forEach{latLngBounds.include(it)}
                    if (list.isNotEmpty()){
                        boundsLimit = latLngBounds.build()
                    }
                }

            }
        })

        // Moves to the trip screen matching the current trip state, but only while this fragment
        // is the nav controller's current destination, so an emission after navigating away does
        // not navigate again. Any non-null state dismisses the loading dialog. Ordinal 0 or values
        // past 8 stay on this screen, and an IllegalArgumentException from navigate is ignored.
        tripViewModel.tripStateLiveData.observe(viewLifecycleOwner, Observer {
            try {
                if (findNavController().currentDestination?.id == R.id.mapMainFragment && it != null) {
                    it.trip_state?.let { tripState ->
                        loadingDialog?.dismiss()
                        // Branches follow the declaration order of TripState
                        when (tripState.ordinal) {
                            1 -> findNavController().navigate(R.id.action_mapMainFragment_to_tripBookingFragment)
                            2 -> findNavController().navigate(R.id.action_mapMainFragment_to_tripMainFragment)
                            3, 4 -> findNavController().navigate(R.id.action_mapMainFragment_to_tripWaitFragment)
                            5 -> findNavController().navigate(R.id.action_mapMainFragment_to_tripMainFragment)
                            6 -> findNavController().navigate(R.id.action_mapMainFragment_to_tripWaitFragment)
                            7 -> findNavController().navigate(R.id.action_mapMainFragment_to_tripMainFragment)
                            8 -> findNavController().navigate(R.id.action_mapMainFragment_to_tripFinishFragment)
                        }
                    }
                }
            }catch (exc: IllegalArgumentException){
            }
        })

        // The empty click listener makes the view clickable, so taps on it are consumed and do not
        // reach the map beneath.
        requireView().findViewById<ConstraintLayout>(R.id.cl_search_address).setOnClickListener { }

        requireView().findViewById<ConstraintLayout>(R.id.toolbar_Top).setOnClickListener { }

        // The adapter receives dropLocations itself. The fragment therefore mutates that list and
        // then calls the matching notify method.
        adapterWaypoint = WaypointAdapter(requireContext(), dropLocations, object : WaypointAdapter.WaypointListener {

            override fun onRemoveClick(position: Int) {
                try{
                    // The waypoint list may be shorter than the rows, or absent. Any exception is
                    // ignored and the row is still removed below. On success, the detail is
                    // republished, which redraws the markers, and refreshTrip is called.
                    tripViewModel.tripDetail?.waypoint?.removeAt(position)
                    tripViewModel.tripDetailLiveData.value = tripViewModel.tripDetail
                    tripViewModel.refreshTrip()
                }catch (exc: Exception){

                }
                dropLocations.removeAt(position)
                adapterWaypoint.notifyItemRemoved(position)
                adapterWaypoint.notifyItemRangeRemoved(position, dropLocations.size)
                // The header shows the new count. Removing one of three drops gives "2 " followed
                // by the location_drop string.
                requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_drop_collapse).text ="${dropLocations.size} ${resources.getString(R.string.location_drop)}"
            }

            // MapResultActivity receives STATE=DROP and the row index. Coordinates are added only
            // when the row exists and has a LatLng. The result comes back under
            // dropEditRequestCode.
            override fun onRowClick(position: Int) {
                val intent = Intent(requireContext(), MapResultActivity::class.java)
                intent.putExtra("STATE", "DROP")
                intent.putExtra("INDEX", position)
                dropLocations.getOrNull(position)?.latLng?.let {
                    intent.putExtra("LATITUDE", it.latitude)
                    intent.putExtra("LONGITUDE", it.longitude)
                }
                startActivityForResult(intent, dropEditRequestCode)
                applySlideOutTransition()
            }

        })


        requireView().findViewById<RecyclerView>(R.id.rv_drop).apply{
            layoutManager = LinearLayoutManager(requireContext())
            adapter = adapterWaypoint
        }

        // New rows slide in over 300 ms. Removals, moves and changes take 0 ms, so they appear at
        // once.
        requireView().findViewById<RecyclerView>(R.id.rv_drop).itemAnimator = SlideInUpAnimator()
        requireView().findViewById<RecyclerView>(R.id.rv_drop).itemAnimator?.apply {
            addDuration = 300
            removeDuration = 0
            moveDuration = 0
            changeDuration = 0
        }

        // MapView needs its lifecycle calls forwarded: onCreate here, and onStart, onResume,
        // onPause, onStop and onDestroy in the matching overrides below.
        requireView().findViewById<MapView>(R.id.mapview).onCreate(savedInstanceState)

        // Each new view starts a fresh TripDetail in the activity-shared view model. A trip left
        // half-built on an earlier view is dropped.
        tripViewModel.tripDetail = TripDetail()

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        // Until the device position is geocoded, the current-position field shows the where-to
        // prompt.
        requireView().findViewById<MyTextViewFonts>(R.id.tv_search_current).text = resources.getString(R.string.location_will_go)

        // Everything in this callback needs the map: the style, the first position, the overview
        // camera, the update callback and the update request.
        requireView().findViewById<MapView>(R.id.mapview).getMapAsync(OnMapReadyCallback { map : GoogleMap ->

            val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                requireContext()
                , R.raw.google_style
            )
            map.setMapStyle(mapStyleOptions)

            googleMap = map
            map.uiSettings.isMyLocationButtonEnabled = false
            val uiSettings = googleMap!!.uiSettings
            try {
                uiSettings.isCompassEnabled = false
            } catch (exc: RemoteException) {
                throw RuntimeRemoteException(exc)
            }

            // With permission, one last-known location is read to seed the marker and the start
            // point. Without it, the permission is requested and onRequestPermissionsResult
            // continues the same work.
            if (hasLocationPermission()){
                fusedLocationClient?.lastLocation?.addOnCompleteListener { task ->
                    task.result?.let { location ->
                        if (marker != null) {
                            // Only moves an existing marker. The update callback is what creates
                            // one.
                            val markerBearing = bearing?.toFloat() ?: location.bearing
                            marker?.position = LatLng(location.latitude, location.longitude)
                            marker?.rotation = markerBearing
                        }
                        val last = LatLng(location.latitude, location.longitude)
                        lastLocation = location
                        try {
                            // When bounds are known, the device must lie inside them before it is
                            // geocoded. When they are not yet loaded, or the perimeter was empty,
                            // it is geocoded unconditionally. A geocoder exception or an empty
                            // address list leaves the start labels unchanged.
                            val bounds = boundsLimit
                            if (bounds != null) {
                                if (bounds.contains(last)){
                                    val geoCoder = Geocoder(requireContext(), Locale("TH"))
                                    val addresses = geoCoder.getFromLocation(location.latitude, location.longitude,1)
                                    // The first address line serves as title, subtitle and
                                    // TripLocation name. The same location becomes both the trip's
                                    // start and currentLocation for reset.
                                    addresses.getOrNull(0)?.let {
                                        requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_start_point_from).text = it.getAddressLine(0)
                                        requireView().findViewById<MyTextViewFonts>(R.id.tv_start_point_from).text = it.getAddressLine(0)
                                        requireView().findViewById<MyTextViewFonts>(R.id.tv_search_current).text = resources.getString(R.string.location_current)
                                        tripViewModel.setFromLocation(TripLocation(it.getAddressLine(0), last))
                                        currentLocation = TripLocation(it.getAddressLine(0), last)
                                    }
                                }
                            } else {
                                val geoCoder = Geocoder(requireContext(), Locale("TH"))
                                val addresses = geoCoder.getFromLocation(location.latitude, location.longitude,1)
                                addresses.getOrNull(0)?.let {
                                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_start_point_from).text = it.getAddressLine(0)
                                    requireView().findViewById<MyTextViewFonts>(R.id.tv_start_point_from).text = it.getAddressLine(0)
                                    requireView().findViewById<MyTextViewFonts>(R.id.tv_search_current).text = resources.getString(R.string.location_current)

                                    tripViewModel.setFromLocation(TripLocation(it.getAddressLine(0), last))
                                    currentLocation = TripLocation(it.getAddressLine(0), last)
                                }
                            }
                        }catch (exc: Exception){

                        }


                    }
                }
                // The built-in my-location layer stays off. The custom rotating marker stands for
                // the device instead.
                googleMap?.setMyLocationEnabled(false)

            }else{
                requestLocationPermission()
            }

            // The opening camera is the fixed overview at zoom 6. The first location from the
            // update callback replaces it with zoom 15.
            val startloc = LatLng(13.772416,101.140332)
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(startloc).zoom(6f).build())
            googleMap?.moveCamera(cameraUpdate)

            // Local to this map callback and captured by the LocationCallback below, so only the
            // first location after the map is ready moves the camera. Later updates leave the
            // user's panning and zoom alone.
            var isFirstCallback = true

            locationCallback = object : LocationCallback() {
                // Each location in the batch is handled in order. With several, the last one ends
                // up as lastLocation and as the marker position.
                override fun onLocationResult(result: LocationResult?) {

                    result?.let {
                        it.locations.forEach { location ->
                            if (location != null) {
                                "callback->$location"
                                // Geocodes only while the trip has no start, so a start the user
                                // picked, or one set by an earlier update, is never overwritten.
                                // This path does not check boundsLimit.
                                if (tripViewModel.tripDetail?.from == null) {

                                    try {
                                        val from = LatLng(location.latitude,location.longitude)
                                        requireView().findViewById<MyTextViewFonts>(R.id.tv_search_current).text = resources.getString(R.string.location_current)
                                        val geoCoder = Geocoder(requireContext(), Locale("TH"))
                                        val addresses = geoCoder.getFromLocation(location.latitude,location.longitude,1)
                                        addresses.getOrNull(0)?.let {
                                            requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_start_point_from).text = it.getAddressLine(0)
                                            requireView().findViewById<MyTextViewFonts>(R.id.tv_start_point_from).text = it.getAddressLine(0)
                                            requireView().findViewById<MyTextViewFonts>(R.id.tv_search_current).text = resources.getString(R.string.location_current)
                                            tripViewModel.setFromLocation(TripLocation(it.getAddressLine(0), from))
                                            currentLocation = TripLocation(it.getAddressLine(0), from)
                                        }
                                    }catch (exc: Exception){
                                    }

                                }
                                lastLocation = location
                                if (isFirstCallback){
                                    val cameraUpdateRequest = CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(location.latitude,location.longitude)).zoom(15f).build())
                                    googleMap?.moveCamera(cameraUpdateRequest)
                                    isFirstCallback = false
                                }

                                // Moves and turns the existing marker, or creates one on the first
                                // update after the map was cleared. The compass bearing wins over
                                // the location's own bearing.
                                if (marker != null) {
                                    val markerBearing = bearing?.toFloat() ?: location.bearing
                                    marker?.position = LatLng(location.latitude,location.longitude)
                                    marker?.rotation = markerBearing
                                } else {
                                    val markerBearing = bearing?.toFloat() ?: location.bearing
                                    marker = googleMap?.addMarker(MarkerOptions()
                                        .position(LatLng(location.latitude,location.longitude))
                                        .rotation(markerBearing)
                                        .anchor(0.5f,0.5f)
                                        .icon(BitmapDescriptorFactory.fromBitmap(createLocationMarkerIcon())))
                                }
                            }
                        }
                    }
                }
            }

            // Called after locationCallback is assigned, because requestLocationUpdates passes
            // that field to the provider.
            requestLocationUpdates()

        })

        // Each control forwards its clicks to MapMainFragmentClickListener with its own integer
        // code and this fragment. The behaviour for each code is defined in that listener.
        requireView().findViewById<ImageView>(R.id.image_menu).setOnClickListener(MapMainFragmentClickListener(32,this))

        requireView().findViewById<ImageView>(R.id.image_gift).setOnClickListener(MapMainFragmentClickListener(0,this) )
        // Both flags are written only in onTransitionCompleted and read only by the payment tap.
        // Reaching menu_collapse sets isMotionExpanded, reaching menu_expanded sets
        // isMotionCollapse, base clears both, and other states keep them. Inside a sub-menu they
        // therefore still tell which of the two menus was reached last.
        var isMotionExpanded = false
        var isMotionCollapse = false
        requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionListener(object : MotionLayout.TransitionListener{
            override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                // Apart from reset, the only place that writes selectedMenuId. Every finished
                // transition records its end state here.
                selectedMenuId = p1
                // Highlights the by-distance tab on base and the by-hour tab on menu_byhour_base.
                // Other states leave the tabs as they were.
                if (selectedMenuId == R.id.base) {
                    requireView().findViewById<ImageView>(R.id.img_bydistance).setImageResource(R.drawable.ic_drivebydist_active)
                    requireView().findViewById<View>(R.id.view_bydistance).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
                    requireView().findViewById<ImageView>(R.id.img_byhour).setImageResource(R.drawable.ic_drivebyhour_inactive)
                    requireView().findViewById<View>(R.id.view_byhour).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray))
                } else if (selectedMenuId == R.id.menu_byhour_base) {
                    requireView().findViewById<ImageView>(R.id.img_bydistance).setImageResource(R.drawable.ic_drivebydist_inactive)
                    requireView().findViewById<View>(R.id.view_bydistance).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    requireView().findViewById<ImageView>(R.id.img_byhour).setImageResource(R.drawable.ic_drivebyhour_active)
                    requireView().findViewById<View>(R.id.view_byhour).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
                }
                when (p1){
                    (R.id.menu_expanded) -> {isMotionExpanded = false
                            isMotionCollapse = true
                        // Pads the map by 8, 160, 8 and 120 dp while a menu sheet is up, so camera
                        // moves and fits use the area left around the sheet. At density 2 that is
                        // 16, 320, 16 and 240 px. Base removes the padding.
                        googleMap?.setPadding(dpToPixels(8), dpToPixels(160), dpToPixels(8), dpToPixels(120))
                    }
                    (R.id.menu_collapse) -> {isMotionExpanded = true
                        isMotionCollapse = false
                        googleMap?.setPadding(dpToPixels(8), dpToPixels(160), dpToPixels(8), dpToPixels(120))
                    }
                    (R.id.base) -> {isMotionExpanded = false
                        isMotionCollapse = false
                        googleMap?.setPadding(dpToPixels(0), dpToPixels(0), dpToPixels(0), dpToPixels(0))
                    }
                    (R.id.menu_collapse_time) -> {
                        // Makes the time picker and the Now button visible on arrival.
                        // applyMenuTransition and the promotion-error observer set them back to 0
                        // when leaving.
                        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).alpha = 1.0f
                        requireView().findViewById<RoundRectView>(R.id.rnd_now).alpha = 1.0f
                    }
                    (R.id.menu_expanded_time) ->{
                        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).alpha = 1.0f
                        requireView().findViewById<RoundRectView>(R.id.rnd_now).alpha = 1.0f
                    }
                }

            }

            override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {

            }

            override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {

            }

            override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {

            }

        })
        requireView().findViewById<ConstraintLayout>(R.id.cl_drop_collapse).setOnClickListener(MapMainFragmentClickListener(1,this))


        // Registered against viewLifecycleOwner and always enabled, so every back press on this
        // view is consumed here. With selectedMenuId null nothing happens. Otherwise
        // updateMenuState runs, and at R.id.base that only hides the keyboard, because no branch
        // matches.
        activity?.apply {
            onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true){
                    override fun handleOnBackPressed() {
                        if(selectedMenuId != null)
                            updateMenuState()
                    }
                })
        }
        requireView().findViewById<View>(R.id.view_bg_menu_more).setOnClickListener(MapMainFragmentClickListener(2,this))
        requireView().findViewById<RelativeLayout>(R.id.cl_menu_collapse).setOnClickListener(MapMainFragmentClickListener(3,this))
        requireView().findViewById<ImageView>(R.id.bt_back_time).setOnClickListener(MapMainFragmentClickListener(4,this))
        requireView().findViewById<View>(R.id.view_bg_menu_time).setOnClickListener(MapMainFragmentClickListener(5,this))
        requireView().findViewById<View>(R.id.view_bg_menu_promo).setOnClickListener(MapMainFragmentClickListener(6,this) )
        requireView().findViewById<View>(R.id.view_bg_menu_gender).setOnClickListener(MapMainFragmentClickListener(7,this))
        requireView().findViewById<View>(R.id.view_bg_menu_cartype).setOnClickListener(MapMainFragmentClickListener(8,this) )
        requireView().findViewById<View>(R.id.view_bg_menu_note).setOnClickListener(MapMainFragmentClickListener(9,this))

        // Opens payment from the current menu. From the two distance menus it first collapses the
        // drop list when needed. From the two by-hour menus it runs a 300 ms transition to the
        // matching by-hour payment state. Inside a payment state it does nothing. From any other
        // state, such as a sub-menu, it backs out with updateMenuState and then picks the payment
        // transition from the two flags, doing nothing when both are false.
        requireView().findViewById<View>(R.id.view_bg_payment).setOnClickListener {
            when (selectedMenuId) {
                (R.id.menu_collapse) -> {
                    showDropCollapse()
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_collapse_payment)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                }
                (R.id.menu_expanded) -> {
                    showDropCollapse()
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_expanded_payment)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                }
                (R.id.base_byhour_menu_collapse) -> {
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.base_byhour_menu_collapse,R.id.menu_byhour_collapse_payment)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                }
                (R.id.base_byhour_menu_expanded) -> {
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.base_byhour_menu_expanded,R.id.menu_byhour_expanded_payment)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                }
                (R.id.menu_collapse_payment), (R.id.menu_expanded_payment) -> {
                }
                else -> {
                    if(isMotionExpanded){
                        updateMenuState()
                        showDropCollapse()
                        requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_collapse_payment)
                        requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                    }else if(isMotionCollapse){
                        updateMenuState()
                        showDropCollapse()
                        requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_expanded_payment)
                        requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                    }
                }

            }
        }
        requireView().findViewById<ImageView>(R.id.bt_back).setOnClickListener(MapMainFragmentClickListener(10,this))
        requireView().findViewById<LinearLayout>(R.id.lv_search_from).setOnClickListener(MapMainFragmentClickListener(11,this))
        requireView().findViewById<ImageView>(R.id.img_add_row).setOnClickListener(MapMainFragmentClickListener(12,this) )
        requireView().findViewById<LinearLayout>(R.id.lv_search_to).setOnClickListener(MapMainFragmentClickListener(13,this))

        // Built in the order ANY, MALE, FEMALE, with ANY selected. reset relies on this order when
        // it re-selects index 0.
        driverGenders = ArrayList()
        driverGenders?.add(DriverGender(true, Gender.ANY))
        driverGenders?.add(DriverGender(false, Gender.MALE))
        driverGenders?.add(DriverGender(false, Gender.FEMALE))
        driverGenderAdapter = GenderSelectionAdapter(requireContext(),driverGenders!!)
        requireView().findViewById<RecyclerView>(R.id.rv_driver_gender).apply {
            layoutManager = LinearLayoutManager(this@MapMainFragment.requireContext(), LinearLayoutManager.HORIZONTAL,false)
            adapter = driverGenderAdapter
        }

        // GenderClickBinder is added as a child-attach listener and given the handler below. A tap
        // keeps one selection, shows the gender's string resource in tv_gender, stores its _name
        // in tripDetail.remark and closes the menu with updateMenuState. A position past the list
        // end leaves nothing selected.
        requireView().findViewById<RecyclerView>(R.id.rv_driver_gender).addOnChildAttachStateChangeListener(GenderClickBinder(
            requireView().findViewById<RecyclerView>(R.id.rv_driver_gender),
            object : GenderSelectionAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    driverGenders?.forEach { it.isSelect = false }
                    driverGenders?.getOrNull(position)?.isSelect =  true 
                    driverGenderAdapter?.notifyDataSetChanged()
                    driverGenders?.getOrNull(position)?.apply {
                        this.type?.apply {
                            requireView().findViewById<MyTextViewFonts>(R.id.tv_gender).text = resources.getString(this.value)
                            tripViewModel.tripDetail?.remark = this._name
                            updateMenuState()
                        }
                    }

                }
            })
        )

        // Same pattern as the genders: AUTOMATIC comes first and is selected. A tap stores the
        // type's _name in tripDetail.gear.
        cartypes = ArrayList()
        cartypes?.add(Cartype(true, CarTypeEnum.AUTOMATIC))
        cartypes?.add(Cartype(false, CarTypeEnum.MANUAL))
        cartypes?.add(Cartype(false, CarTypeEnum.SUPER_CAR))
        adapter = CircleSelectionAdapter(requireContext(),cartypes!!)
        requireView().findViewById<RecyclerView>(R.id.rv_driver_cartype).apply {
            layoutManager = LinearLayoutManager(this@MapMainFragment.requireContext(), LinearLayoutManager.HORIZONTAL,false)
            adapter = this@MapMainFragment.adapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_driver_cartype).addOnChildAttachStateChangeListener(CircleClickBinder(
            requireView().findViewById<RecyclerView>(R.id.rv_driver_cartype),
            object : CircleSelectionAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    cartypes?.forEach { it.isSelect = false }
                    cartypes?.getOrNull(position)?.isSelect =  true 
                    adapter?.notifyDataSetChanged()
                    cartypes?.getOrNull(position)?.apply {
                        this.type?.apply {
                            requireView().findViewById<MyTextViewFonts>(R.id.tv_cartype).text = resources.getString(this.value)
                            tripViewModel.tripDetail?.gear = this._name
                            updateMenuState()
                        }
                    }

                }
            })
        )

        // The price and the confirm button follow the trip calculation. Null and Failure show 0
        // with the button dimmed to 0.3 and disabled. Success enables it at full alpha and shows
        // total_price through toInt(). A Success without a total keeps the previous price text.
        tripViewModel.tripCalResultLiveData.observe(viewLifecycleOwner, Observer {
            when(it){
                null -> {
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_price).text = "0"
                    requireView().findViewById<MyButtonFontsBold>(R.id.bt_confirm_booking).apply {
                        alpha = 0.3f
                        isClickable = false
                        isEnabled = false
                    }
                }
                is Resource.Success -> {
                    requireView().findViewById<MyButtonFontsBold>(R.id.bt_confirm_booking).apply {
                        alpha = 1.0f
                        isClickable = true
                        isEnabled = true
                    }
                    it.data?.total_price?.apply {
                        requireView().findViewById<MyTextViewFonts>(R.id.tv_price).text = "${this.toInt()}"
                    }
                }
                is Resource.Failure -> {
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_price).text = "0"
                    requireView().findViewById<MyButtonFontsBold>(R.id.bt_confirm_booking).apply {
                        alpha = 0.3f
                        isClickable = false
                        isEnabled = false
                    }
                    // The failure's message goes through the message mapping in showErrorDialog.
                    // With no message, the addtrip_error string is shown.
                    it.throwable?.message?.apply {
                        showErrorDialog(this)
                    } ?: run {
                        val message = resources.getString(R.string.addtrip_error)
                        showErrorDialog(message)
                    }
                }
            }
        })

        // Configured in three steps, and the last setMustBeOnFuture(true) replaces the earlier
        // false. The net result is a 24-hour display, a default of now, and a window from now to
        // exactly one day later. At 09:00, the latest choice is 09:00 the next day.
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).apply {
            setIsAmPm(false)
            this.setMustBeOnFuture(false)
        }
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).apply {
            setMinDate(Date()) // Time & date now
        }
        val oneDayMillis = TimeUnit.DAYS.toMillis(1)
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).apply {
            setDefaultDate(Date())
            setMaxDate(Date(Date().time + oneDayMillis))
            setMustBeOnFuture(true)
        }
        // PickerDateListener receives 0 here and 1 for the by-hour start picker, with this
        // fragment in both cases.
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).addOnDateChangedListener(PickerDateListener(0,this))
        requireView().findViewById<RoundRectView>(R.id.rnd_now).setOnClickListener(MapMainFragmentClickListener(14,this))
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_time_confirm).setOnClickListener(MapMainFragmentClickListener(15,this) )


        // AllCaps is appended to any existing filters, so letters are upper-cased as they are
        // typed: "abc" becomes "ABC".
        requireView().findViewById<MyEdittextFonts>(R.id.et_promo).apply {
            filters = filters.plus(InputFilter.AllCaps())

        }
        requireView().findViewById<MyEdittextFonts>(R.id.et_promo).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The clear icon is visible exactly while the field holds text.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0.isNullOrEmpty()) {
                    requireView().findViewById<ImageView>(R.id.img_clear_promo).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.img_clear_promo).visibility = View.VISIBLE
                }
            }

        })
        requireView().findViewById<ImageView>( R.id.img_clear_promo).setOnClickListener(MapMainFragmentClickListener(16,this))
        requireView().findViewById<ImageView>(R.id.img_clear_promo).visibility = View.GONE
        // Checks the typed code against the pickup time; an empty field does nothing. The time
        // sent is tripDetail.pickup_time. When that is null or equals "now" in any letter case,
        // the current time in yyyy-MM-dd'T'HH:mm:ss.SSSZ format is sent instead.
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_promo_confirm).setOnClickListener {
            if (requireView().findViewById<MyEdittextFonts>(R.id.et_promo).text.toString().isNotEmpty()){
                loadingDialog?.show()

                val code = requireView().findViewById<MyEdittextFonts>(R.id.et_promo).text.toString()

                val checkPromoLiveData = MutableLiveData<Resource<PromotionCheckResponse>>()
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                val currentDateTime = sdf.format(Date())

                var pickupTimeFormat = tripViewModel.tripDetail?.pickup_time ?: currentDateTime
                // Compared in lower case, so "Now", "NOW" and "now" are all replaced by the
                // formatted current time.
                if (pickupTimeFormat.lowercase(Locale.getDefault()) == "now")
                    pickupTimeFormat = currentDateTime

                tripViewModel.launch {
                    tripViewModel.checkPromotion(code,
                        pickupTimeFormat,
                        checkPromoLiveData
                    )
                }
                // Each tap makes a new LiveData and observer, so each response is handled once by
                // its own observer. The loading dialog is dismissed on any result.
                checkPromoLiveData.observe(viewLifecycleOwner, Observer {
                    loadingDialog?.dismiss()
                    when(it){
                        is Resource.Success -> {
                            Gson().toJson(it.data)

                            // On success, the promo icon and black label are restored, the menu
                            // row shows the code, and updateMenuState closes the menu.
                            requireView().findViewById<ImageView>(R.id.img_promo).setImageResource(R.drawable.ic_promotion_blue)
                            requireView().findViewById<MyTextViewFonts>(R.id.tv_promo).setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                            requireView().findViewById<MyTextViewFonts>(R.id.tv_promo).text = requireView().findViewById<MyEdittextFonts>(R.id.et_promo).text.toString()
                            updateMenuState()

                            // The result dialog appears only when both message and discount are
                            // present. discount becomes the title and message the body, mapped the
                            // same way as in showErrorDialog.
                            it.data?.message?.let { message ->
                                it.data?.discount?.let { discount ->
                                    val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.setContentView(R.layout.dialog_ok)
                                    dialog.setCancelable(false)
                                    dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                                    val text = dialog.findViewById(R.id.tv_text_confirm) as TextView
                                    val textSub = dialog.findViewById(R.id.tv_text_sub_confirm) as TextView
                                    val confirmButton = dialog.findViewById(R.id.bt_confirm) as Button
                                    confirmButton.text = resources.getString(R.string.dismiss)

                                    text.text = discount
                                    when {
                                        message.contains("No address associated with hostname") ->{
                                            textSub.text = resources.getString(R.string.error_pleasecheckyourinternet)
                                        }
                                        message.contains("503") ->{
                                            textSub.text = resources.getString(R.string.something_went_wrong)
                                        }
                                        else -> {
                                            textSub.text = message
                                        }
                                    }
                                    confirmButton.setOnClickListener{
                                        dialog.dismiss()
                                    }
                                    dialog.show()
                                }

                            }
                        }
                        is Resource.Failure -> {
                            // On failure, the placeholder label is restored and the error is
                            // shown, or something_went_wrong when the failure has no message.
                            val message = resources.getString(R.string.table_information_promotion)
                            requireView().findViewById<MyTextViewFonts>(R.id.tv_promo).text = message
                            it.throwable?.message?.apply {
                                showErrorDialog(this)
                            } ?: run {
                                showErrorDialog(resources.getString(R.string.something_went_wrong))
                            }
                        }

                    }

                })
            }
        }
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_note_confirm).setOnClickListener(MapMainFragmentClickListener(17,this) )
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_confirm_booking).setOnClickListener(MapMainFragmentClickListener(18,this) )
        requireView().findViewById<ConstraintLayout>(R.id.cl_from).setOnClickListener(MapMainFragmentClickListener(19,this) )
        requireView().findViewById<ConstraintLayout>(R.id.cl_to).setOnClickListener(MapMainFragmentClickListener(20,this) )

        // The adapter receives selectedCards itself, so the observer and the tap handler mutate
        // the list and then notify.
        selectedCards = ArrayList()
        selectedCardAdapter = CardAdapter(requireContext(), selectedCards!!)
        requireView().findViewById<RecyclerView>(R.id.rv_payment_detail).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selectedCardAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_payment_detail).addOnChildAttachStateChangeListener(CardClickBinder(
            requireView().findViewById<RecyclerView>(R.id.rv_payment_detail),
            object : CardAdapter.OnItemClickListener {
                // A tap makes that card the only selected one, remembers its id in promoCode and
                // sets the payment info. The id "Cash" gives type "Cash" with no card id; any
                // other id gives "Credit" with that id. The row shows "*" plus card_num and the
                // brand icon, except for cash, which shows the cash string. A brand other than
                // visa, cash or mastercard keeps the previous icon. For example, id "c1", brand
                // "VISA" and number "1234" give "Credit" with "c1", and "*1234" with the visa
                // icon.
                override fun onItemClick(position: Int, view: View) {
                    selectedCards?.getOrNull(position)?.also { card ->
                        selectedCards?.forEach { it.isSelect = false }
                        card.isSelect = true
                        promoCode = card.id

                        tripViewModel.setPaymentInfo(
                            if (card.id == "Cash") "Cash" else "Credit",
                            if (card.id != "Cash") card.id else null
                        )

                        requireView().findViewById<MyTextViewFonts>(R.id.tv_payment_type).text = "*${card.card_num}"
                        when (card.brand!!.lowercase(Locale.getDefault())){
                            "visa" -> {
                                requireView().findViewById<ImageView>(R.id.img_payment_type).setImageResource(R.drawable.ic_visa_black)

                            }
                            "cash" -> {
                                requireView().findViewById<ImageView>(R.id.img_payment_type).setImageResource(R.drawable.ic_cash_black)
                                requireView().findViewById<MyTextViewFonts>(R.id.tv_payment_type).text = resources.getString(R.string.info_credit_cash)
                            }
                            "mastercard" -> {
                                requireView().findViewById<ImageView>(R.id.img_payment_type).setImageResource(R.drawable.ic_mastercard)
                            }
                        }

                    }

                    // After a choice, the sheet leaves whichever payment state is open. In any
                    // other state it stays where it is.
                    when (selectedMenuId) {
                        (R.id.menu_expanded_payment) -> {
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_expanded_payment_back)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                        }
                        (R.id.menu_collapse_payment) -> {
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_collapse_payment_back)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                        }
                        (R.id.menu_byhour_expanded_payment) -> {
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.menu_byhour_expanded_payment,R.id.base_byhour_menu_expanded)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                        }
                        (R.id.menu_byhour_collapse_payment) -> {
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.menu_byhour_collapse_payment,R.id.base_byhour_menu_collapse)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                        }
                    }
                    selectedCardAdapter?.notifyDataSetChanged()

                }
            })
        )
        // Each card-list emission rebuilds selectedCards. The card whose id equals promoCode is
        // marked selected, and every other card keeps its isDefault flag. While promoCode is null,
        // the default card also sets the payment info and the payment row, using the same Cash and
        // brand rules as a tap.
        cardViewModel.getCardList().observe(viewLifecycleOwner, Observer {
            selectedCards?.clear()
                it?.forEach { card ->
                    selectedCards?.add(
                        SelectedCard(
                            card.id,
                            card.brand,
                            card.card_num,
                            if (promoCode != null){
                                when(promoCode){
                                    card.id -> true
                                    else -> card.isDefault
                                }
                            }else{
                                card.isDefault
                            }
                        )
                    )
                    if (promoCode == null){
                        if (card.isDefault) {
                            tripViewModel.setPaymentInfo(
                                if (card.id == "Cash") "Cash" else "Credit",
                                if (card.id != "Cash") card.id else null
                            )

                            requireView().findViewById<MyTextViewFonts>(R.id.tv_payment_type).text = "*${card.card_num}"
                            when (card.brand!!.lowercase(Locale.getDefault())) {
                                "visa" -> {
                                    requireView().findViewById<ImageView>(R.id.img_payment_type).setImageResource(R.drawable.ic_visa_black)

                                }
                                "cash" -> {
                                    requireView().findViewById<ImageView>(R.id.img_payment_type).setImageResource(R.drawable.ic_cash_black)
                                    requireView().findViewById<MyTextViewFonts>(R.id.tv_payment_type).text = resources.getString(R.string.info_credit_cash)
                                }
                                "mastercard" -> {
                                    requireView().findViewById<ImageView>(R.id.img_payment_type).setImageResource(R.drawable.ic_mastercard)
                                }
                            }

                        }

                    }

                }

            selectedCardAdapter?.notifyDataSetChanged()
        })

        requireView().findViewById<MyButtonFontsBold>(R.id.bt_payment_detail_add).setOnClickListener(
            MapMainFragmentClickListener(21,this))
        tripViewModel.tripDetailLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // The map is rebuilt only while tripType is at ordinal 0. Any other type leaves
            // the map untouched.
            if (tripViewModel.tripType.ordinal == 0){
                // Clears all markers, then re-adds the device marker from lastLocation, a black
                // FROM pin, a TO pin, and waypoints numbered from 1. Each drawn trip point goes
                // into both the bounds builder and tripLocations for the margin step.
                googleMap?.clear()

                lastLocation?.let { location ->
                    val markerBearing = bearing?.toFloat() ?: location.bearing
                    marker = googleMap?.addMarker(MarkerOptions()
                        .position(LatLng(location.latitude,location.longitude))
                        .rotation(markerBearing)
                        .anchor(0.5f,0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(createLocationMarkerIcon())))
                }
                val latLngBounds = LatLngBounds.Builder()
                val tripLocations  = ArrayList<LatLng>()
                val from = it?.from
                // The start pin is drawn only together with a destination. With a start alone, no
                // start pin appears.
                if (from != null && it.to != null){
                    googleMap?.addMarker(MarkerOptions()
                        .position(from.latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap("FROM",null))))
                    latLngBounds.include(from.latLng)
                    tripLocations.add(from.latLng)
                }


                it?.to?.let { to ->
                    googleMap?.addMarker(MarkerOptions()
                        .position(to.latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap("TO",null))))
                    latLngBounds.include(to.latLng)
                    tripLocations.add(to.latLng)
                }

                // Waypoints are labelled by index plus one, so the first is 1 and the third is 3.
                it?.waypoint?.let {
                    it.forEachIndexed { index, location ->
                        googleMap?.addMarker(MarkerOptions()
                            .position(location.latLng)
                            .icon(BitmapDescriptorFactory.fromBitmap(
                                createMarkerBitmap("WAYPOINT",index + 1))))
                        latLngBounds.include(location.latLng)
                        tripLocations.add(location.latLng)
                    }

                }

                // Extend the bounds by a margin that grows with the distance the trip covers
                tripLocations.maxByOrNull{it.longitude}?.also {tripMaxLong->
                    tripLocations.minByOrNull{it.longitude}?.also{ tripMinLong ->
                        tripLocations.maxByOrNull{it.latitude}?.also{ tripMaxLat ->
                            tripLocations.minByOrNull{it.latitude}?.also{ tripMinLat ->
                                val midLatitude = (tripMaxLat.latitude + tripMinLat.latitude) / 2
                                // tripHeight is the north-south extent measured along midLongitude,
                                // and tripWidth is the east-west extent measured along midLatitude,
                                // both in the units distanceBetween returns.
                                val midLongitude = (tripMaxLong.longitude+tripMinLong.longitude) / 2
                                // For a span of 0.1 degree of latitude, calculateDistance gives
                                // about 11117 here.
                                val tripHeight = calculateDistance(tripMaxLat.latitude.toFloat(),midLongitude.toFloat(),tripMinLat.latitude.toFloat(),midLongitude.toFloat())
                                val tripWidth = calculateDistance(midLatitude.toFloat(),tripMaxLong.longitude.toFloat(),midLatitude.toFloat(),tripMinLong.longitude.toFloat())
                                println("$midLatitude $midLongitude $tripHeight $tripWidth")
                                // The north margin fraction rises in steps with tripHeight: under
                                // 10000 gives 0.001, under 30000 gives 0.002, and so on up to 0.03
                                // at 500000 and above. The south fraction is that value times a
                                // factor from 1 to 2.0. A span of 11117 gives 0.002 north and
                                // 0.0024 south.
                                val heightPercent = when {
                                    (tripHeight<10000) -> {
                                        0.001f
                                    }
                                    (tripHeight<30000) -> {
                                        0.002f
                                    }
                                    (tripHeight<100000) -> {
                                        0.005f
                                    }
                                    (tripHeight<300000) -> {
                                        0.01f
                                    }
                                    (tripHeight<500000) -> {
                                        0.02f
                                    }
                                    else -> {
                                        0.03f
                                    }
                                }
                                var southPercent= heightPercent
                                southPercent *= when{
                                    (tripHeight<10000) -> 1f
                                    (tripHeight<30000) -> 1.2f
                                    (tripHeight<100000) -> 1.4f
                                    (tripHeight<300000) -> 1.6f
                                    (tripHeight<500000) -> 1.8f
                                    else -> {
                                        2.0f

                                    }
                                }
                                // East-west fractions step the same way, from 0.000 to 0.015. A
                                // width under 10000 adds no side margin.
                                val widthPercent = when{
                                    (tripWidth<10000) ->{
                                        0.000f
                                    }
                                    (tripWidth< 30000) ->{
                                        0.001f
                                    }
                                    (tripWidth< 100000) ->{
                                        0.0025f
                                    }
                                    (tripWidth< 300000) ->{
                                        0.005f
                                    }
                                    (tripWidth< 500000) ->{
                                        0.01f
                                    }
                                    else -> {
                                        0.015f
                                    }
                                }

                                // Each margin is a fraction of the coordinate value itself, not of
                                // the span. With maxLat 13.8, minLat 13.7 and the fractions above,
                                // north is 13.8 x 1.002 = 13.8276 and south is 13.7 - 13.7 x
                                // 0.0024 = 13.6671. With minLong 100.5, maxLong 100.6 and a
                                // fraction of 0.001, west is 100.3995 and east is 100.7006.
                                val north = LatLng(heightPercent * tripMaxLat.latitude + tripMaxLat.latitude,midLongitude)
                                val south = LatLng(tripMinLat.latitude - southPercent * tripMinLat.latitude,midLongitude)
                                val west = LatLng(midLatitude,tripMinLong.longitude - tripMinLong.longitude * widthPercent)
                                val east = LatLng(midLatitude, widthPercent * tripMaxLong.longitude + tripMaxLong.longitude)
                                latLngBounds.include(north)
                                latLngBounds.include(south)
                                latLngBounds.include(west)
                                latLngBounds.include(east)
                            }
                        }
                    }
                }

                // Fits the camera only when both ends exist, with 1 px of bounds padding inside
                // the map padding set just before. Any exception, such as a bounds update before
                // the map has been laid out, is ignored, and the camera stays where it is.
                try {
                    if (it?.from != null && it.to != null){
                        googleMap?.setPadding(dpToPixels(8), dpToPixels(160), dpToPixels(8), dpToPixels(120))
                        val latLngBound = latLngBounds.build()
                        val zoomCameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBound,1)
                        googleMap?.animateCamera(zoomCameraUpdate)
                    }
                }catch (ex: Exception){
                }

            }
        })
        // Swiping is disabled, so pages change only through selectedHourLiveData. A limit of 2 keeps both
        // pages alive.
        requireView().findViewById<ViewPager2>(R.id.viewpager_contact_info).isUserInputEnabled = false
        requireView().findViewById<ViewPager2>(R.id.viewpager_contact_info).adapter = ContactInfoAdapter(requireActivity())
        requireView().findViewById<ViewPager2>(R.id.viewpager_contact_info).offscreenPageLimit =2
        requireView().findViewById<ViewPager2>(R.id.viewpager_contact_info).currentItem = 0

        // Posts 0, the value the observer below maps to the first contact page.
        tripViewModel.postHour(0)
        // -1 closes the current menu through updateMenuState, 0 and 1 animate the contact pager to
        // that page, and any other value is ignored.
        tripViewModel.selectedHourLiveData.observe(viewLifecycleOwner, Observer {
            when(it){
                -1 -> {
                    updateMenuState()
                }
                0 -> {
                    requireView().findViewById<ViewPager2>(R.id.viewpager_contact_info).setCurrentItem(0,true)
                }
                1 -> {
                    requireView().findViewById<ViewPager2>(R.id.viewpager_contact_info).setCurrentItem(1,true)
                }
            }
        })


        requireView().findViewById<ConstraintLayout>(R.id.cl_bydistance).setOnClickListener(MapMainFragmentClickListener(22,this)  )
        requireView().findViewById<ConstraintLayout>(R.id.cl_byhour).setOnClickListener(MapMainFragmentClickListener(23,this)  )
        requireView().findViewById<ConstraintLayout>(R.id.cl_byhour_start).setOnClickListener(MapMainFragmentClickListener(24,this) )
        requireView().findViewById<ConstraintLayout>(R.id.cl_byhour_end).setOnClickListener(MapMainFragmentClickListener(25,this) )
        requireView().findViewById<ImageView>(R.id.bt_back_byhour_start).setOnClickListener(MapMainFragmentClickListener(26,this) )
        requireView().findViewById<ImageView>(R.id.bt_back_byhour_end).setOnClickListener(MapMainFragmentClickListener(27,this) )
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_byhour_end).setOnClickListener(MapMainFragmentClickListener(28,this)  )
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_byhour_start).setOnClickListener(MapMainFragmentClickListener(29,this) )

        // By-hour start picker: 24-hour display and future-only, with the minimum, default and
        // maximum set from the shifted now below.
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).apply {
            setIsAmPm(false)
            this.setMustBeOnFuture(true)
        }

        val now = Date()
        // now is shifted by hourOffset before it serves as both the minimum and the default of
        // the by-hour start picker. The maximum is one day after that shifted time.
        now.time = Date().time + TimeUnit.HOURS.toMillis(hourOffset)

        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).minDate.toString()
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).setMinDate(now)
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).minDate.toString()

        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).apply {
            setDefaultDate(now)
            setMaxDate(Date(now.time + TimeUnit.DAYS.toMillis(1)))
        }
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).addOnDateChangedListener(PickerDateListener(1,this))
        requireView().findViewById<RoundRectView>(R.id.rnd_now_byhour_start).setOnClickListener(MapMainFragmentClickListener(30,this)  )
        // Handles promotion errors only while a menu other than base is open. Unless the message
        // contains the first tested substring, an open time menu is closed first. A yes/no dialog
        // then shows the message. Cancel goes to DialogButtonListener 0, and confirm gets 1, 2 or
        // 3 from the substring checks taken in order. The substring of the change-time check is
        // also part of the first one, so such a message keeps the time menu open and takes the
        // change-time branch, unless it matched the earlier check.
        tripViewModel.promotionErrorLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null){
                if (selectedMenuId != null && selectedMenuId != R.id.base){
                    if (!it.contains("ช่วงเวลา")){
                        if (selectedMenuId == R.id.menu_collapse_time){
                            requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).alpha = 0f
                            requireView().findViewById<RoundRectView>(R.id.rnd_now).alpha = 0f
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.menu_collapse_time,R.id.menu_collapse)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                        }else if (selectedMenuId == R.id.menu_expanded_time){
                            requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).alpha = 0f
                            requireView().findViewById<RoundRectView>(R.id.rnd_now).alpha = 0f
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.menu_expanded_time,R.id.menu_expanded)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).transitionToEnd()
                        }
                    }
                    val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_yes_no)
                    dialog.setCancelable(false)
                    dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    val text = dialog.findViewById(R.id.tv_text_confirm) as TextView
                    val textSub = dialog.findViewById(R.id.tv_text_sub_confirm) as TextView
                    val cancelButton = dialog.findViewById(R.id.bt_cancel) as Button
                    val confirmButton = dialog.findViewById(R.id.bt_confirm) as Button
                    cancelButton.setText(R.string.alert_remove_voucher)
                    confirmButton.setText(R.string.alert_change_voucher)
                    cancelButton.setBackgroundResource(R.drawable.border_button_cancel)
                    confirmButton.setBackgroundResource(R.drawable.border_button_booking)
                    cancelButton.setOnClickListener(DialogButtonListener(0,this@MapMainFragment,dialog) )

                    textSub.text = it

                    when {
                        it.contains("นอกขอบเขต") -> {
                            confirmButton.setText(R.string.alert_change_location)
                            confirmButton.setOnClickListener(DialogButtonListener(1,this@MapMainFragment,dialog) )
                        }
                        it.contains("เวลา") -> {
                            confirmButton.setText(R.string.alert_change_time)
                            confirmButton.setOnClickListener(DialogButtonListener(2,this@MapMainFragment,dialog) )
                            // Only the change-time branch passes the typed promo code to
                            // setDiscount.
                            tripViewModel.setDiscount(requireView().findViewById<MyEdittextFonts>(R.id.et_promo).text.toString())
                        }
                        else -> {
                            confirmButton.setOnClickListener(DialogButtonListener(3,this@MapMainFragment,dialog) )
                        }
                    }
                    dialog.show()

                }
            }

        })
        // While loading, the dialog shows and the confirm button drops to 0.5 alpha and stops
        // taking clicks. When loading ends, both are restored. isEnabled is left to the price
        // observer.
        tripViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            when{
                it -> {
                    loadingDialog?.show()
                    requireView().findViewById<MyButtonFontsBold>(R.id.bt_confirm_booking).apply {
                        alpha = 0.5f
                        isClickable = false
                    }
                }
                !it -> {
                    loadingDialog?.dismiss()
                    requireView().findViewById<MyButtonFontsBold>(R.id.bt_confirm_booking).apply {
                        alpha = 1.0f
                        isClickable = true
                    }
                }
            }
        })
        requireView().findViewById<CircleView>(R.id.cv_mylocation).setOnClickListener(MapMainFragmentClickListener(31,this))
        // News is fetched once per view. A Success with non-null data opens the advert dialog, and
        // return@apply skips a null body.
        val newsLiveData = MutableLiveData<Resource<NewsResponse>>()
        newsViewModel.apply{
            launch { loadNews(newsLiveData) }
        }
        newsLiveData.observe(viewLifecycleOwner, Observer { newsLateInit->
            if (newsLateInit is Resource.Success) {
                newsLateInit.data.apply{
                    showAdvertDialog(this ?: return@apply)
                }
            }
        })
    }






    /**
     * Handles places returned by the search and drop pickers; only RESULT_OK is processed. Every
     * branch builds a place name the same way: the address alone when it equals name, else name, a
     * space and address, with a null name giving a leading space. For name "Mall" and address "1
     * Road" it is "Mall 1 Road"; with name null it is " 1 Road".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val name = data?.getStringExtra("name")
            val address = data?.getStringExtra("address")
            var latitude = data?.getDoubleExtra("latitude", 0.0)
            var longitude = data?.getDoubleExtra("longitude", 0.0)
            // A zero coordinate means the picker returned no position
            if (latitude == 0.0) {
                latitude = null
            }
            if (longitude == 0.0) {
                longitude = null
            }
            // For a new start, the labels and tripDetail.from with LOCATIONSOURCE.USER are set
            // only when address and both coordinates exist. If a destination is already set, the
            // by-distance type runs base to the collapsed menu. The by-hour type moves from the
            // current menu to base_byhour_menu_collapse once start, end, a pickup time other than
            // "Now" and a duration all exist. Without a destination, the current-position field
            // shows name, or address when name is null.
            if (requestCode == sourceSearchRequestCode) {
                if (address != null && latitude != null && longitude != null) {
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_start_point_from)
                        .setText(if (name != null) name else address)
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_start_point_from)
                        .setText(address)

                    tripViewModel.setFromLocation(
                        TripLocation(
                            if (address == name) address else "${name ?: ""} $address",
                            LatLng(latitude, longitude),
                            LOCATIONSOURCE.USER
                        )
                    )
                }
                if (tripViewModel.tripDetail?.to != null) {
                    if (tripType == TRIPTYPE.DISTANCE) {
                        requireView().findViewById<MotionLayout>(R.id.motion_map)
                            .setTransition(R.id.transition_base_to_menu_collapse)
                        requireView().findViewById<MotionLayout>(R.id.motion_map)
                            .transitionToEnd()
                    } else if (tripType == TRIPTYPE.HOUR) {
                        val tripDetail = tripViewModel.tripDetail
                        if (tripDetail?.from != null &&
                            tripDetail.to != null &&
                            tripDetail.pickup_time != "Now" &&
                            tripDetail.byhour_hour != null
                        ) {
                            // With selectedMenuId still null, the by-hour move is skipped, because
                            // the transition needs a start state.
                            selectedMenuId?.let { menuId ->
                                requireView().findViewById<MotionLayout>(R.id.motion_map)
                                    .setTransition(
                                        menuId,
                                        R.id.base_byhour_menu_collapse
                                    )
                                requireView().findViewById<MotionLayout>(R.id.motion_map)
                                    .setTransitionDuration(300)
                                requireView().findViewById<MotionLayout>(R.id.motion_map)
                                    .transitionToEnd()
                            }
                        }
                    }
                } else {
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_search_current)
                        .setText(if (name == null) address else name)

                }
            } else if (requestCode == 0) {
                if (address != null && latitude != null && longitude != null) {
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_start_point_from)
                        .setText(if (name != null) name else address)
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_start_point_from)
                        .setText(address)

                    tripViewModel.setFromLocation(
                        TripLocation(
                            if (address == name) address else "${name ?: ""} $address",
                            LatLng(latitude, longitude),
                            LOCATIONSOURCE.USER
                        )
                    )
                }
            } else if (requestCode == destinationSearchRequestCode) {
                if (address != null && latitude != null && longitude != null) {
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_end_point_to)
                        .setText(if (name != null) name else address)
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_end_point_to)
                        .setText(address)

                    val viewModel = tripViewModel
                    val location = TripLocation(
                        if (address == name) address else "${name ?: ""} $address",
                        LatLng(latitude, longitude)
                    )
                    viewModel.tripDetail?.to = location
                    viewModel.calculateTrip()
                    viewModel.tripDetailLiveData.value = viewModel.tripDetail
                }
                // At base, or before any transition, a known start opens the menu for the current
                // trip type. Without a start, the destination only goes into the where-to field.
                // From by-hour base, start or end, the field is updated and the sheet collapses
                // once all by-hour details are set.
                if (selectedMenuId == null || selectedMenuId == R.id.base) {
                    if (tripViewModel.tripDetail?.from != null) {
                        if (tripType == TRIPTYPE.DISTANCE) {
                            requireView().findViewById<MotionLayout>(R.id.motion_map)
                                .setTransition(R.id.transition_base_to_menu_collapse)
                            requireView().findViewById<MotionLayout>(R.id.motion_map)
                                .transitionToEnd()
                        } else if (tripType == TRIPTYPE.HOUR) {
                            val tripDetail = tripViewModel.tripDetail
                            if (tripDetail?.from != null &&
                                tripDetail.to != null &&
                                tripDetail.pickup_time != "Now" &&
                                tripDetail.byhour_hour != null
                            ) {
                                selectedMenuId?.let { menuId ->
                                    requireView().findViewById<MotionLayout>(R.id.motion_map)
                                        .setTransition(
                                            menuId,
                                            R.id.base_byhour_menu_collapse
                                        )
                                    requireView().findViewById<MotionLayout>(R.id.motion_map)
                                        .setTransitionDuration(300)
                                    requireView().findViewById<MotionLayout>(R.id.motion_map)
                                        .transitionToEnd()
                                }
                            }
                        }
                    } else {
                        requireView().findViewById<MyTextViewFonts>(R.id.tv_search_where)
                            .setText(if (name == null) address else name)
                    }
                } else if (selectedMenuId == R.id.menu_byhour_base ||
                    selectedMenuId == R.id.menu_byhour_start ||
                    selectedMenuId == R.id.menu_byhour_end
                ) {
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_search_where)
                        .setText(if (name == null) address else name)

                    val tripDetail = tripViewModel.tripDetail
                    if (tripDetail?.from != null &&
                        tripDetail.to != null &&
                        tripDetail.pickup_time != "Now" &&
                        tripDetail.byhour_hour != null
                    ) {
                        selectedMenuId?.let { menuId ->
                            requireView().findViewById<MotionLayout>(R.id.motion_map)
                                .setTransition(
                                    menuId,
                                    R.id.base_byhour_menu_collapse
                                )
                            requireView().findViewById<MotionLayout>(R.id.motion_map)
                                .setTransitionDuration(300)
                            requireView().findViewById<MotionLayout>(R.id.motion_map)
                                .transitionToEnd()
                        }
                    }
                }
            } else if (requestCode == dropAddRequestCode) {
                if (address != null && latitude != null && longitude != null) {
                    val locationName = if (address == name) address else "${name ?: ""} $address"
                    dropLocations.add(
                        TripLocation(
                            address,
                            LatLng(latitude, longitude),
                            name
                        )
                    )

                    val viewModel = tripViewModel
                    val location = TripLocation(
                        locationName,
                        LatLng(latitude, longitude)
                    )
                    if ((viewModel.tripDetail?.waypoint?.size ?: 0) <= 4) {
                        if (viewModel.tripDetail?.waypoint == null) {
                            viewModel.tripDetail?.waypoint = ArrayList()
                        }
                        viewModel.tripDetail?.waypoint?.add(location)
                        viewModel.tripDetailLiveData.value = viewModel.tripDetail
                        viewModel.calculateTrip()
                    }
                    // The new row is always the last one, at index size minus one.
                    adapterWaypoint.notifyItemInserted(dropLocations.size -1)

                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_drop_collapse)
                        .setText(
                            "${dropLocations.size} ${resources.getString(R.string.location_drop)}"
                        )
                    // With more than two drops, the full list is shown and the collapsed row
                    // hidden, the reverse of showDropCollapse. An open menu other than
                    // menu_collapse is backed out.
                    if (dropLocations.size > 2) {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_drop_collapse)
                            .setVisibility(View.GONE)
                        requireView().findViewById<RelativeLayout>(R.id.rl_drop)
                            .setVisibility(View.VISIBLE)
                        if (selectedMenuId != null && selectedMenuId != R.id.menu_collapse) {
                            updateMenuState()
                        }
                    }
                }
            } else if (requestCode == dropEditRequestCode) {
                if (data !== null) {
                    // The row index comes back in INDEX. -1, the default when the extra is absent,
                    // skips the update.
                    val position = data.getIntExtra("INDEX", -1)
                    if (position > -1) {

                        val currentPoint = dropLocations.getOrNull(position)
                        if (address != null && latitude != null && longitude != null) {
                            val viewModel = tripViewModel
                            val location = TripLocation(
                                if (address == name) address else "${name ?: ""} $address",
                                LatLng(latitude, longitude)
                            )
                            // The waypoint at the same index is edited in place and republished.
                            // If none exists at that index, only the row changes. The trip is
                            // recalculated either way.
                            viewModel.tripDetail?.waypoint?.getOrNull(position)?.let {
                                it.latLng = location.latLng
                                it.name = location.name
                                viewModel.tripDetailLiveData.value =
                                    viewModel.tripDetail
                            }
                            viewModel.calculateTrip()

                            // The row keeps address as name and name as place, matching how the
                            // add path builds it.
                            currentPoint?.name = address
                            currentPoint?.latLng = LatLng(latitude, longitude)
                            currentPoint?.place = name
                        }

                        // Notified even when the picker returned no address, in which case nothing
                        // changed.
                        adapterWaypoint.notifyItemChanged(position)
                    }
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_revise_map, container, false)
    }

    /**
     * Stops the update callback before the MapView is destroyed, because the callback reaches into
     * both the view and the map.
     */
    override fun onDestroyView() {
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        requireView().findViewById<MapView>(R.id.mapview).onDestroy()
        super.onDestroyView()
    }

    /**
     * Pairs with onResume: it pauses the map and unregisters only the sensors that exist.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.mapview).onPause()
        if (accelerometer != null) {
            sensorManager?.unregisterListener(this, accelerometer)
        }
        if (magnetometer != null) {
            sensorManager?.unregisterListener(this, magnetometer)
        }
    }



    /**
     * Scratch arrays for onSensorChanged, created in onActivityCreated: the 9-value rotation and
     * inclination matrices and the 3 orientation angles.
     */
    private lateinit var matrixValues: FloatArray
    private lateinit var matrixR: FloatArray
    private lateinit var matrixI: FloatArray

    /**
     * Latest readings of each sensor, kept between events because each event carries only one
     * sensor's values.
     */
    private lateinit var valuesAccelerometer: FloatArray
    private lateinit var valuesMagneticField: FloatArray













    /**
     * Continues the map-ready work after the location permission is granted. It acts only for code
     * 200 with a granted first result, and only while the fragment is visible. It starts updates,
     * turns off the built-in location layer, and geocodes the last location within boundsLimit as
     * on first load. It does not set currentLocation or move the marker.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permissions granted, start location updates
                if (hasLocationPermission() && isVisible) {
                    // Location permission already granted, request location updates
                    try {
                        // Uses locationCallback created in the map-ready callback. The
                        // last-location read below repeats the first-load geocoding.
                        requestLocationUpdates() // Start location updates as needed

                        googleMap?.setMyLocationEnabled(
                            false
                        )
                        fusedLocationClient?.lastLocation?.addOnCompleteListener {
                            val location = it.result
                            if (location != null) {

                                val currentLatLng = LatLng(location.latitude, location.longitude)

                                if (boundsLimit != null) {
                                    if (boundsLimit?.contains(currentLatLng)!!) {
                                        val geocoder = Geocoder(requireContext(), Locale("TH"))
                                        val addresses = geocoder.getFromLocation(
                                            location.latitude,
                                            location.longitude,
                                            1
                                        )
                                        addresses?.getOrNull(0)?.let { firstAddress ->
                                            val fullAddress = firstAddress.getAddressLine(0)
                                            requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_start_point_from).apply {
                                                text = fullAddress
                                            }
                                            requireView().findViewById<MyTextViewFonts>(R.id.tv_start_point_from).apply {
                                                text = fullAddress
                                            }
                                            requireView().findViewById<MyTextViewFonts>(R.id.tv_search_current).apply {
                                                text = resources.getString(R.string.location_current)
                                            }
                                            tripViewModel.setFromLocation(TripLocation(fullAddress,currentLatLng))
                                        }
                                    }
                                } else {
                                    val geocoder = Geocoder(requireContext(), Locale("TH"))
                                    val addresses = geocoder.getFromLocation(
                                        location.latitude,
                                        location.longitude,
                                        1
                                    )
                                    addresses?.getOrNull(0)?.let { firstAddress ->
                                        val fullAddress = firstAddress.getAddressLine(0)
                                        requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_start_point_from).apply {
                                            text = fullAddress
                                        }
                                        requireView().findViewById<MyTextViewFonts>(R.id.tv_start_point_from).apply {
                                            text = fullAddress
                                        }
                                        requireView().findViewById<MyTextViewFonts>(R.id.tv_search_current).apply {
                                            text = resources.getString(R.string.location_current)
                                        }
                                        tripViewModel.setFromLocation(TripLocation(fullAddress,currentLatLng))
                                    }
                                }


                            }
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }
    }

    /**
     * Resumes the map, reloads the cards so the card observer rebuilds the list, and registers
     * each existing sensor at SENSOR_DELAY_NORMAL. If a location exists and the sheet is in a
     * starting state (null, base, by-hour base, start or end), the camera animates back to it. It
     * keeps the current zoom, or uses 15 when the map has no camera position.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView>(R.id.mapview).onResume()
        cardViewModel.loadCardList()
        sensorManager?.let {
            accelerometer?.also { accelerometer ->
                sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            }
            magnetometer?.also { magnetometer ->
                sensorManager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
        lastLocation?.let {
            if (selectedMenuId == null || selectedMenuId == R.id.base || selectedMenuId == R.id.menu_byhour_base || selectedMenuId == R.id.menu_byhour_start || selectedMenuId == R.id.menu_byhour_end){
                var zoom:Float = googleMap?.cameraPosition?.zoom ?: 15f
                googleMap?.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                            .target(LatLng(lastLocation!!.latitude, lastLocation!!.longitude)).zoom(zoom)
                            .build()
                    )
                )
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        try {
            // Each event carries one sensor's values, so only that sensor's stored array is
            // refreshed and the other keeps its last reading.
            when (event!!.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    for (i in 0..2) {
                        valuesAccelerometer[i] = event.values[i]
                    }
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    for (i in 0..2) {
                        valuesMagneticField[i] = event.values[i]
                    }
                }
            }
            // getRotationMatrix returns false, and the rest is skipped, when the readings cannot
            // yield a rotation, for example when the gravity reading is too weak.
            if (SensorManager.getRotationMatrix(
                    matrixR,
                    matrixI,
                    valuesAccelerometer,
                    valuesMagneticField
                )
            ) {
                SensorManager.getOrientation(matrixR, matrixValues)

                // The azimuth is converted from radians to degrees and shifted into the range 0 up
                // to 360, so -90 becomes 270.
                val angle =
                    (Math.toDegrees(matrixValues[0].toDouble()) + 360.0) % 360.0

                try {
                    if (bearing == null) {
                        marker?.rotation = angle.toFloat()
                    } else {
                        // The difference is folded to the shorter way round and scaled to a
                        // fraction of a turn. The marker turns only for values from 0.03 to 0.10,
                        // about 10.8 to 36 degrees. From bearing 350 to angle 10, the raw gap of
                        // 340 folds to 20, giving 0.056, so the marker turns. A 5 degree wobble or
                        // a 90 degree jump does not turn it.
                        val diff = abs(angle - (bearing ?: 0.0)).let { minOf(it, 360.0 - it) } / 360.0
                        if (diff > 0.03 && diff < 0.10)
                            marker?.rotation = angle.toFloat()
                    }
                } catch (e: Exception) {
                }
                // Stored on every valid reading, even when the marker was not turned, so the next
                // comparison is made against this angle.
                bearing = angle
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Forwards onStart to the map and builds a new loading dialog, since onStop dropped the
     * previous one.
     */
    override fun onStart() {
        super.onStart()
        val mapView = requireView().findViewById<MapView>(R.id.mapview)
        mapView.onStart()
        showLoadingDialog()
    }

    /**
     * Forwards onStop to the map, then dismisses the loading dialog if it is showing and drops the
     * reference.
     */
    override fun onStop() {
        super.onStop()
        requireView().findViewById<MapView>(R.id.mapview).onStop()
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }



    /**
     * Same offscreen rendering as createMarkerBitmap, for custom_marker_mylocation with no
     * variations. A new bitmap is made each time the device marker is created.
     */
    fun createLocationMarkerIcon(): Bitmap {
        val inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customMarkerView =
            inflater.inflate(R.layout.custom_marker_mylocation, null)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        customMarkerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        customMarkerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        customMarkerView.layout(
            0,
            0,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
        customMarkerView.buildDrawingCache()
        val returnedBitmap = Bitmap.createBitmap(
            customMarkerView.measuredWidth, customMarkerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        customMarkerView.draw(canvas)
        return returnedBitmap
    }

    /**
     * Shows a one-button error dialog. A message containing the host-resolution text is replaced
     * by the check-your-internet string, one containing 503 by something_went_wrong, and any other
     * message is shown as it is. On dismissal, a message equal to the addtrip_success string
     * reloads the trip detail and shows the loading dialog; any other message dismisses it.
     */
    fun showErrorDialog(message:String) {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val txtTitle: TextView = dialog.findViewById(R.id.tv_text_confirm)
        val txtDescription: TextView = dialog.findViewById(R.id.tv_text_sub_confirm)
        val btSubmit: Button = dialog.findViewById(R.id.bt_confirm)

        btSubmit.text = resources.getString(R.string.dismiss)

        when {
            message.contains("No address associated with hostname") -> {
                // internet error
                txtDescription.text = resources.getString(R.string.error_pleasecheckyourinternet)
            }
            message.contains("503") -> {
                txtDescription.text = resources.getString(R.string.something_went_wrong)
            }
            else -> {
                txtDescription.text = message
            }
        }

        btSubmit.setOnClickListener {
            dialog.dismiss()
           if (message == resources.getString(R.string.addtrip_success)){
                tripViewModel.loadTripDetail()
               if (loadingDialog != null) {
                   loadingDialog?.show()
               }
            } else {
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
            }
        }
        dialog.show()
    }

    /**
     * Great-circle distance by the haversine formula: a is the squared half-chord, c is the
     * central angle in radians, and the result in miles is multiplied by 1609. Two points 0.1
     * degree of latitude apart on the same meridian give c = 0.0017453, 6.909 miles and about
     * 11117.
     */
    fun calculateDistance(lat1: Float,lon1: Float,lat2: Float,lon2: Float): Float {
        val radius = 3958.75 // Earth's radius in miles
        val dLat = Math.toRadians(lat2.toDouble() - lat1.toDouble())
        val dLng = Math.toRadians(lon2.toDouble() - lon1.toDouble())
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1.toDouble())) * cos(Math.toRadians(lat2.toDouble())) *
                sin(dLng / 2) * sin(dLng / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val distance = radius * c
        val meterConversion = 1609.00 // Convert miles to meters
        return (distance * meterConversion).toFloat()
    }

    /**
     * Uses the system display density and truncates the result: 160 dp at density 2.75 is 440 px,
     * and 8 dp at 1.5 is 12 px.
     */
    fun dpToPixels(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }


    /**
     * Hides the keyboard for the activity's focused view. With nothing focused it does nothing.
     */
    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = requireActivity().currentFocus
        if (view != null)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Creates a fresh, non-cancelable loading dialog with a transparent background and stores it
     * without showing it. A second call replaces the stored reference.
     */
    fun showLoadingDialog() {
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.dialog_loading)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Requests high-accuracy updates every locationIntervalMillis, and no faster than half that,
     * delivered to locationCallback. The null looper means callbacks arrive on the calling
     * thread's looper. Does nothing without fine-location permission.
     */
    fun requestLocationUpdates(){
        if (hasLocationPermission()) {
            val locationRequest = LocationRequest().apply {
                setInterval(locationIntervalMillis)
                setFastestInterval(locationIntervalMillis / 2)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }
            fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
