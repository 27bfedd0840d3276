package co.th.udrinkidrive.view.map

import android.app.Dialog
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold
import co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.local.model.trip.TripDetail
import co.th.udrinkidrive.datasource.local.model.trip.TripLocation
import co.th.udrinkidrive.datasource.local.model.trip.card.SelectedCard
import co.th.udrinkidrive.datasource.local.model.trip.cartype.CarTypeEnum
import co.th.udrinkidrive.datasource.local.model.trip.cartype.Cartype
import co.th.udrinkidrive.datasource.local.model.trip.gender.DriverGender
import co.th.udrinkidrive.datasource.local.model.trip.gender.Gender
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse
import co.th.udrinkidrive.datasource.remote.model.promotion.PromotionCheckResponse
import app.result.Resource
import co.th.udrinkidrive.view.map.adapter.CartypeAdapter
import co.th.udrinkidrive.view.map.adapter.CartypeTouchListener
import co.th.udrinkidrive.view.map.adapter.DriverGenderAdapter
import co.th.udrinkidrive.view.map.adapter.DriverGenderTouchListener
import co.th.udrinkidrive.view.map.adapter.PaymentCardAdapter
import co.th.udrinkidrive.view.map.adapter.PaymentCardTouchListener
import app.selection.adapter.WaypointAdapter
import app.viewmodel.CardViewModel
import app.viewmodel.NewsViewModel
import app.viewmodel.TripViewModel
import io.github.florent37.shapeofview.shapes.CircleView
import io.github.florent37.shapeofview.shapes.RoundRectView
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Map screen for building a trip. It also listens to sensors so a compass bearing, when one is
 * available, can rotate the current-location marker instead of the GPS bearing.
 */
class MapMainFragment : Fragment(), SensorEventListener {
    var lastLocation: Location? = null
    var marker: Marker? = null
    var sensorManager: SensorManager? = null
    /**
     * When non-null, this takes priority over Location.bearing for the marker rotation wherever
     * the marker is placed or moved.
     */
    var bearing: Double? = null
    var inclinationMatrix: FloatArray? = null
    var gravityValues: FloatArray? = null
    var accelerometerValues: FloatArray? = null
    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null
    var magnetometerReading: FloatArray? = null
    var orientationValues: FloatArray? = null
    /**
     * Stays null until the boundary request succeeds with at least one perimeter point. While it
     * is null, any device location is accepted as the start point.
     */
    var boundsLimit: LatLngBounds? = null
    var loadingDialog: Dialog? = null
    /**
     * Holds the id of the last MotionLayout state that finished a transition. It is null until the
     * first transition completes, and the back handler relies on that.
     */
    var selectedMenuId: Int? = null
    var googleMap: GoogleMap? = null
    lateinit var adapterWaypoint: WaypointAdapter
    var fusedLocationClient: FusedLocationProviderClient? = null
    var locationCallback: LocationCallback? = null
    var driverGenders: ArrayList<DriverGender>? = null
    var driverGenderAdapter: DriverGenderAdapter? = null
    var cartypes: ArrayList<Cartype>? = null
    var adapter: CartypeAdapter? = null
    var newsHelper: PaymentCardAdapter? = null
    var selectedCards: ArrayList<SelectedCard>? = null
    /**
     * Holds the id of the card the user picked in the payment list. While it is null, the card
     * list observer applies the default card's payment info. Once it is set, only the matching
     * card is forced to selected.
     */
    var promoCode: String? = null
    var currentLocation: TripLocation? = null
    /**
     * Backs adapterWaypoint and mirrors the waypoints in tripViewModel.tripDetail. onRemoveClick
     * removes from both so the two lists keep the same indices.
     */
    val dropLocations: ArrayList<TripLocation> = ArrayList()
    val tripViewModel: TripViewModel by viewModel()
    val cardViewModel: CardViewModel by viewModel()
    val newsViewModel: NewsViewModel by viewModel()
    /**
     * Number of hours added to the current time to get the earliest by-hour start. For example, 2
     * gives a picker window from now+2h to now+26h.
     */
    val pendingHour: Long
    var selectedHour: Int = 0
    /**
     * Request code for MapResultActivity when it is opened from a waypoint row.
     */
    val waypointRequestCode: Int

    /**
     * Has exactly two pages. hourLiveData only ever selects page 0 or page 1, so this count must
     * stay at 2 for that to work.
     */
    class ContactInfoAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 2
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The loading dialog opened here stays up until a trip state arrives for this destination.
        showLoadingDialog()
        magnetometerReading = FloatArray(3)
        orientationValues = FloatArray(3)
        gravityValues = FloatArray(9)
        accelerometerValues = FloatArray(9)
        inclinationMatrix = FloatArray(3)
        // "sensor" is the value of Context.SENSOR_SERVICE. Sensor types 1 and 2 are
        // TYPE_ACCELEROMETER and TYPE_MAGNETIC_FIELD. getDefaultSensor returns null on a device
        // that lacks the sensor, so both fields may be null.
        sensorManager = requireContext().getSystemService("sensor") as SensorManager
        accelerometer = (sensorManager?.getDefaultSensor(1))
        magnetometer = (sensorManager?.getDefaultSensor(2))


        val tripvm = tripViewModel
        val boundaryLiveData = MutableLiveData<Resource<BoundaryResponse>>()
        tripvm.launch {
            tripvm.getBoundary(boundaryLiveData)
        }
        boundaryLiveData.observe(viewLifecycleOwner, Observer {
            val result = it
            Gson().toJson(result)
            if (result is Resource.Success){
                val perimeter = (result.data).getPerimeter()

                // LatLngBounds.Builder.build() throws IllegalStateException when no point was
                // included. The isNotEmpty check keeps boundsLimit null for an empty perimeter.
                perimeter?.let {list:ArrayList<LatLng> ->
                    val latLngBounds = LatLngBounds.Builder()
                    list.forEach{latLngBounds.include(it)}
                    if (list.isNotEmpty()){
                        boundsLimit = latLngBounds.build()
                    }
                }

            }
        })

        tripViewModel.tripStateLiveData.observe(viewLifecycleOwner, Observer {
            try {
                // Navigates only while this fragment is the current destination. Without this
                // check, a state that arrives after navigating away would try an action that does
                // not exist from the new destination.
                if (findNavController().currentDestination?.id == R.id.mapMainFragment && it != null) {
                    // Ordinal 0, and any ordinal above 8, dismisses the loading dialog but stays
                    // on this screen.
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

        // An empty click listener makes the view clickable, so taps on it are consumed and never
        // reach the map underneath.
        requireView().findViewById<ConstraintLayout>(R.id.cl_search_address).setOnClickListener { }

        requireView().findViewById<ConstraintLayout>(R.id.toolbar_Top).setOnClickListener { }

        adapterWaypoint = WaypointAdapter(requireContext(), dropLocations, object : WaypointAdapter.Listener {

            // Removes the waypoint from the view model first and ignores any failure there. The
            // local list is then removed regardless, so an invalid position throws at the
            // dropLocations.removeAt call.
            override fun onRemoveClick(position: Int) {
               val tripvm = tripViewModel
                try{
                    tripvm.tripDetail?.getWaypoint()?.removeAt(position)
                    tripvm.tripDetailLiveData.value = tripvm.tripDetail
                    tripvm.refreshTrip()
                }catch (exc: Exception){

                }
                dropLocations.removeAt(position)
                adapterWaypoint.notifyItemRemoved(position)
                adapterWaypoint.notifyItemRangeRemoved(position, dropLocations.size)
                // The header shows the remaining count followed by the label. For example, two
                // rows left gives "2 " plus location_drop.
                requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_drop_collapse).text ="${dropLocations.size} ${resources.getString(R.string.location_drop)}"
            }

            // MapResultActivity receives STATE=DROP and the row index. Coordinates are added only
            // when the row exists and has a LatLng. The result comes back under
            // waypointRequestCode.
            override fun onRowClick(position: Int) {
                val intent = Intent(requireContext(), MapResultActivity::class.java)
                intent.putExtra("STATE", "DROP")
                intent.putExtra("INDEX", position)
                dropLocations.getOrNull(position)?.getLatLng()?.let {
                    intent.putExtra("LATITUDE", it.latitude)
                    intent.putExtra("LONGITUDE", it.longitude)
                }
                startActivityForResult(intent, waypointRequestCode)
                afterSearchStarted()
            }

        })


        requireView().findViewById<RecyclerView>(R.id.rv_drop).apply{
            layoutManager = LinearLayoutManager(requireContext())
            adapter = adapterWaypoint
        }

        requireView().findViewById<RecyclerView>(R.id.rv_drop).itemAnimator = SlideInUpAnimator()
        // New rows animate in over 300 ms. Remove, move and change are instant, so deleted rows
        // vanish without a gap animation.
        requireView().findViewById<RecyclerView>(R.id.rv_drop).itemAnimator?.apply {
            addDuration = 300
            removeDuration = 0
            moveDuration = 0
            changeDuration = 0
        }

        requireView().findViewById<MapView>(R.id.mapview).onCreate(savedInstanceState)

        // Starts every fresh view with an empty TripDetail. Because getFrom() is null, the first
        // location fix fills in the start point.
        tripViewModel.tripDetail = TripDetail()

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        requireView().findViewById<MyTextViewFonts>(R.id.tv_search_current).text = resources.getString(R.string.location_will_go)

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
                uiSettings.isXxxEnabled = false
            } catch (exc: RemoteException) {
                // RemoteException is a checked exception. It is rethrown unchecked as
                // RuntimeRemoteException, the way the Maps SDK reports binder failures.
                throw RuntimeRemoteException(exc)
            }

            if (hasLocationPermission()){
                // Gives a quick first position from the cached fix. task.result is null when no
                // cached location exists, and then nothing happens here.
                fusedLocationClient?.lastLocation?.addOnCompleteListener { task ->
                    task.result?.let { location ->
                        if (marker != null) {
                            val markerBearing = bearing?.toFloat() ?: location.bearing
                            marker?.position = LatLng(location.latitude, location.longitude)
                            marker?.rotation = markerBearing
                        }
                        val last = LatLng(location.latitude, location.longitude)
                        lastLocation = location
                        try {
                            val bounds = boundsLimit
                            if (bounds != null) {
                                // Once the boundary is known, a location outside it is ignored.
                                // The start point then stays empty until the user picks one.
                                if (bounds.contains(last)){
                                    val geoCoder = Geocoder(requireContext(), Locale("TH"))
                                    // Reverse-geocodes with a Thai locale and asks for at most one
                                    // address. If no address is found, nothing on screen changes.
                                    val addresses = geoCoder.getFromLocation(location.latitude, location.longitude,1)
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
                googleMap?.setMyLocationEnabled(false)

            }else{
                requestLocationPermission()
            }

            // Fixed overview at zoom 6. It is shown until the first location callback re-centres
            // the camera at zoom 15.
            val startloc = LatLng(13.772416,101.140332)
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(startloc).zoom(6f).build())
            googleMap?.moveCamera(cameraUpdate)

            // Captured by the callback below, so only the first fix after this map became ready
            // moves the camera. Later fixes update the marker only.
            var isFirstCallback = true

            locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {

                    result?.let {
                        it.locations.forEach { location ->
                            if (location != null) {
                                "callback->$location"
                                // Fills the start point only while the trip has none. A start
                                // point chosen by the user is never overwritten by later fixes.
                                if (tripViewModel.tripDetail?.getFrom() == null) {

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

                                // The marker is created lazily on the first fix and afterwards
                                // only moved and rotated. Anchor 0.5/0.5 centres the icon on the
                                // position so rotation pivots on the point itself.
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
                                        .icon(BitmapDescriptorFactory.fromBitmap(createCurrentLocationBitmap())))
                                }
                            }
                        }
                    }
                }
            }

            startLocationUpdates()

        })

        requireView().findViewById<ImageView>(R.id.image_menu).setOnClickListener(MapMainFragmentClickListener(32,this))

        requireView().findViewById<ImageView>(R.id.image_gift).setOnClickListener(MapMainFragmentClickListener(0,this) )
        // menu_expanded sets isMotionCollapse and menu_collapse sets isMotionExpanded. The payment
        // click's fallback depends on this pairing to choose between transition_collapse_payment
        // and transition_expanded_payment.
        var isMotionExpanded = false
        var isMotionCollapse = false
        requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionListener(object : MotionLayout.TransitionListener{
            override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                selectedMenuId = p1
                // Tab highlighting follows only the base and menu_byhour_base states. All other
                // states leave the tabs as they were.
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
                        // Padding order is left, top, right, bottom, in dp. The base state resets
                        // the padding to zero.
                        googleMap?.setPadding(dpToPx(8), dpToPx(160), dpToPx(8), dpToPx(120))
                    }
                    (R.id.menu_collapse) -> {isMotionExpanded = true
                        isMotionCollapse = false
                        googleMap?.setPadding(dpToPx(8), dpToPx(160), dpToPx(8), dpToPx(120))
                    }
                    (R.id.base) -> {isMotionExpanded = false
                        isMotionCollapse = false
                        googleMap?.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0))
                    }
                    (R.id.menu_collapse_time) -> {
                        // Restores the visibility of the time picker and the "now" button. The
                        // voucher handler sets both to 0 alpha before leaving the time states.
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


        activity?.apply {
            // This callback is always enabled, so back presses never leave this screen through the
            // dispatcher. Before the first completed transition, a back press does nothing.
            onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true){
                    override fun handleOnBackPressed() {
                        if(selectedMenuId != null)
                            closeMenu()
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

        requireView().findViewById<View>(R.id.view_bg_payment).setOnClickListener {
            // Which transition runs depends on the current state. If the payment panel is already
            // open, nothing happens. In any other state, the menu is closed first and the panel
            // opens only if an expanded or collapsed flag was recorded.
            when (selectedMenuId) {
                (R.id.menu_collapse) -> {
                    preparePaymentMenu()
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_collapse_payment)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                }
                (R.id.menu_expanded) -> {
                    preparePaymentMenu()
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_expanded_payment)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                }
                (R.id.base_byhour_menu_collapse) -> {
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.base_byhour_menu_collapse,R.id.menu_byhour_collapse_payment)llapse_payment)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                }
                (R.id.base_byhour_menu_expanded) -> {
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.base_byhour_menu_expanded,R.id.menu_byhour_expanded_payment)panded_payment)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                    requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                }
                (R.id.menu_collapse_payment), (R.id.menu_expanded_payment) -> {
                }
                else -> {
                    if(isMotionExpanded){
                        closeMenu()
                        preparePaymentMenu()
                        requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_collapse_payment)
                        requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                    }else if(isMotionCollapse){
                        closeMenu()
                        preparePaymentMenu()
                        requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_expanded_payment)
                        requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                    }
                }

            }
        }
        requireView().findViewById<ImageView>(R.id.bt_back).setOnClickListener(MapMainFragmentClickListener(10,this))
        requireView().findViewById<LinearLayout>(R.id.lv_search_from).setOnClickListener(MapMainFragmentClickListener(11,this))
        requireView().findViewById<ImageView>(R.id.img_add_row).setOnClickListener(MapMainFragmentClickListener(12,this) )
        requireView().findViewById<LinearLayout>(R.id.lv_search_to).setOnClickListener(MapMainFragmentClickListener(13,this))

        driverGenders = ArrayList()
        // The first entry is preselected. This keeps the list's initial highlight consistent with
        // ANY.
        driverGenders?.add(DriverGender(true, Gender.ANY))
        driverGenders?.add(DriverGender(false, Gender.MALE))
        driverGenders?.add(DriverGender(false, Gender.FEMALE))
        driverGenderAdapter = DriverGenderAdapter(requireContext(),driverGenders!!)
        requireView().findViewById<RecyclerView>(R.id.rv_driver_gender).apply {
            layoutManager = LinearLayoutManager(this@MapMainFragment.requireContext(), LinearLayoutManager.HORIZONTAL,false)
            adapter = driverGenderAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_driver_gender).addOnItemTouchListener(DriverGenderTouchListener(
            requireView().findViewById<RecyclerView>(R.id.rv_driver_gender),
            object : DriverGenderAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    // Clears every selection first, so exactly one item is highlighted. For an
                    // out-of-range position, none is.
                    driverGenders?.forEach { it.setSelect(false) }
                    driverGenders?.getOrNull(position)?.setSelect( true )
                    driverGenderAdapter?.notifyDataSetChanged()
                    driverGenders?.getOrNull(position)?.apply {
                        this.getType()?.apply {
                            requireView().findViewById<MyTextViewFonts>(R.id.tv_gender).text = resources.getString(this.getValue())
                            // The chosen gender's name is stored through setRemark on the trip
                            // detail.
                            tripViewModel.tripDetail?.setRemark(this.get_name())
                            closeMenu()
                        }
                    }

                }
            })
        )

        cartypes = ArrayList()
        // AUTOMATIC starts out selected. The same single-selection rule as the gender list applies
        // to this list.
        cartypes?.add(Cartype(true, CarTypeEnum.AUTOMATIC))
        cartypes?.add(Cartype(false, CarTypeEnum.MANUAL))
        cartypes?.add(Cartype(false, CarTypeEnum.SUPER_CAR))
        adapter = CartypeAdapter(requireContext(),cartypes!!)
        requireView().findViewById<RecyclerView>(R.id.rv_driver_cartype).apply {
            layoutManager = LinearLayoutManager(this@MapMainFragment.requireContext(), LinearLayoutManager.HORIZONTAL,false)
            adapter = this@MapMainFragment.adapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_driver_cartype).addOnItemTouchListener(CartypeTouchListener(
            requireView().findViewById<RecyclerView>(R.id.rv_driver_cartype),
            object : CartypeAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    cartypes?.forEach { it.setSelect(false) }
                    cartypes?.getOrNull(position)?.setSelect( true )
                    adapter?.notifyDataSetChanged()
                    cartypes?.getOrNull(position)?.apply {
                        this.getType()?.apply {
                            requireView().findViewById<MyTextViewFonts>(R.id.tv_cartype).text = resources.getString(this.getValue())
                            tripViewModel.tripDetail?.setGear(this.get_name())
                            closeMenu()
                        }
                    }

                }
            })
        )

        tripViewModel.tripCalResultLiveData.observe(viewLifecycleOwner, Observer {
            // A null value means there is no quote yet. It is treated like a failure except that
            // no error is shown: the price reads "0" and booking is disabled.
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
                    it.data.getTotal_price()?.apply {
                        // The price is truncated, not rounded. For example, 349.75 is shown as
                        // "349".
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
                    it.throwable.message?.apply {
                        showError(this)
                    } ?: run {
                        val message = resources.getString(R.string.addtrip_error)
                        showError(message)
                    }
                }
            }
        })

        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).apply {
            setIsAmPm(false)
            // The first two blocks run before the last one. The final settings are a window from
            // now to now+24h with future-only times. All limits are fixed when the view is created
            // and are not refreshed while it stays open.
            this.setMustBeOnFuture(false)
        }
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).apply {
            setMinDate(Date()) // Time & date now
        }
        // One day is 86,400,000 ms.
        val oneDayMillis = TimeUnit.DAYS.toMillis(1)
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).apply {
            setDefaultDate(Date())
            setMaxDate(Date(Date().time + oneDayMillis))
            setMustBeOnFuture(true)
        }
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).addOnDateChangedListener(PickerDateListener(0,this))
        requireView().findViewById<RoundRectView>(R.id.rnd_now).setOnClickListener(MapMainFragmentClickListener(14,this))
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_time_confirm).setOnClickListener(MapMainFragmentClickListener(15,this) )


        requireView().findViewById<MyEdittextFonts>(R.id.et_promo).apply {
            // AllCaps is appended to the existing filters, so typed promo codes are stored in
            // upper case while the other filters still apply.
            filters = filters.plus(InputFilter.AllCaps())

        }
        requireView().findViewById<MyEdittextFonts>(R.id.et_promo).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0.isNullOrEmpty()) {
                    requireView().findViewById<ImageView>(R.id.img_clear_promo).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.img_clear_promo).visibility = View.VISIBLE
                }
            }

        })
        requireView().findViewById<ImageView>( R.id.img_clear_promo).setOnClickListener(MapMainFragmentClickListener(16,this))
        // Hidden at first because the field starts empty. Afterwards the text watcher shows the
        // icon for any non-empty text.
        requireView().findViewById<ImageView>(R.id.img_clear_promo).visibility = View.GONE
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_promo_confirm).setOnClickListener {
            // Pressing confirm with an empty promo field does nothing and shows no dialog.
            if (requireView().findViewById<MyEdittextFonts>(R.id.et_promo).text.toString().isNotEmpty()){
                loadingDialog?.show()
                val tripvm = tripViewModel

                val code = requireView().findViewById<MyEdittextFonts>(R.id.et_promo).text.toString()

                val checkPromoLiveData = MutableLiveData<Resource<PromotionCheckResponse>>()
                // Z writes the offset without a colon, for example "+0700". Because no locale is
                // given, the default locale formats the digits.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                val currentDateTime1 = sdf.format(Date())

                var pickupTimeFormat = tripvm.tripDetail?.getPickup_time() ?: currentDateTime1
                // A pickup time of "now", in any case, is sent as the current timestamp so the
                // promotion check always gets a real time.
                if (pickupTimeFormat.lowercase(Locale.getDefault()) == "now")
                    pickupTimeFormat = currentDateTime1

                tripvm.launch {
                    tripvm.tripCheckPromotion4(code,
                        pickupTimeFormat,
                        checkPromoLiveData
                    )
                }
                // Each press creates a new LiveData and a new observer. Both are bound to
                // viewLifecycleOwner, so they end with the view.
                checkPromoLiveData.observe(viewLifecycleOwner, Observer {
                    loadingDialog?.dismiss()
                    when(it){
                        is Resource.Success -> {
                            Gson().toJson(it.data)

                            requireView().findViewById<ImageView>(R.id.img_promo).setImageResource(R.drawable.ic_promotion_blue)
                            requireView().findViewById<MyTextViewFonts>(R.id.tv_promo).setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                            requireView().findViewById<MyTextViewFonts>(R.id.tv_promo).text = requireView().findViewById<MyEdittextFonts>(R.id.et_promo).text.toString()
                            closeMenu()

                            // The result dialog appears only when the response has both a message
                            // and a discount. Otherwise the code is accepted silently.
                            it.data.getMessage()?.let { message ->
                                it.data.getDiscount()?.let { discount ->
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
                                        // Known transport errors are replaced with local strings.
                                        // Any other message is shown as the server wrote it.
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
                            // A failed check puts the placeholder back in place of the promo
                            // label.
                            val message = resources.getString(R.string.table_information_promotion)
                            requireView().findViewById<MyTextViewFonts>(R.id.tv_promo).text = message
                            it.throwable.message?.apply {
                                showError(this)
                            } ?: run {
                                showError(resources.getString(R.string.something_went_wrong))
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

        selectedCards = ArrayList()
        newsHelper = PaymentCardAdapter(requireContext(), selectedCards!!)
        requireView().findViewById<RecyclerView>(R.id.rv_payment_detail).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = newsHelper
        }

        requireView().findViewById<RecyclerView>(R.id.rv_payment_detail).addOnItemTouchListener(PaymentCardTouchListener(
            requireView().findViewById<RecyclerView>(R.id.rv_payment_detail),
            object : PaymentCardAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    selectedCards?.getOrNull(position)?.also { card ->
                        selectedCards?.forEach { it.setSelect(false) }
                        card.setSelect(true)
                        // Records the chosen card's id, so the next card list refresh keeps this
                        // card selected.
                        promoCode = card.getId()

                        // The id "Cash" is a sentinel. It sends payment type "Cash" with no card
                        // id, while any other id sends "Credit" together with that id.
                        tripViewModel.setPaymentInfo(
                            if (card.getId() == "Cash") "Cash" else "Credit",
                            if (card.getId() != "Cash") card.getId() else null
                        )

                        requireView().findViewById<MyTextViewFonts>(R.id.tv_payment_type).text = "*${card.getCard_num()}"
                        // A brand is required here, and a null brand throws. Brands other than
                        // visa, cash and mastercard leave the previous icon showing.
                        when (card.getBrand()!!.lowercase(Locale.getDefault())){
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

                    // Runs whether or not the position matched a card, so any tap in an open
                    // payment panel takes it back to the state it came from.
                    when (selectedMenuId) {
                        (R.id.menu_expanded_payment) -> {
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_expanded_payment_back)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                        }
                        (R.id.menu_collapse_payment) -> {
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.transition_collapse_payment_back)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                        }
                        (R.id.menu_byhour_expanded_payment) -> {
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.menu_byhour_expanded_payment,R.id.base_byhour_menu_expanded)_menu_expanded)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                        }
                        (R.id.menu_byhour_collapse_payment) -> {
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.menu_byhour_collapse_payment,R.id.base_byhour_menu_collapse)_menu_collapse)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                        }
                    }
                    newsHelper?.notifyDataSetChanged()

                }
            })
        )
        cardViewModel.getCardList().observe(viewLifecycleOwner, Observer {
            // Rebuilds the whole list on every emission. A card matching promoCode is selected;
            // every other card keeps its isDefault flag.
            selectedCards?.clear()
                it?.forEach { card ->
                    selectedCards?.add(
                        SelectedCard(
                            card.getId(),
                            card.getBrand(),
                            card.getCard_num(),
                            if (promoCode != null){
                                when(promoCode){
                                    card.getId() -> true
                                    else -> card.isDefault()
                                }
                            }else{
                                card.isDefault()
                            }
                        )
                    )
                    // Default-card payment info is applied only until the user picks a card. After
                    // that, refreshes never override the user's choice.
                    if (promoCode == null){
                        if (card.isDefault()) {
                            tripViewModel.setPaymentInfo(
                                if (card.getId() == "Cash") "Cash" else "Credit",
                                if (card.getId() != "Cash") card.getId() else null
                            )

                            requireView().findViewById<MyTextViewFonts>(R.id.tv_payment_type).text = "*${card.getCard_num()}"
                            when (card.getBrand()!!.lowercase(Locale.getDefault())) {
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

            newsHelper?.notifyDataSetChanged()
        })

        requireView().findViewById<MyButtonFontsBold>(R.id.bt_payment_detail_add).setOnClickListener(
            MapMainFragmentClickListener(21,this))
        tripViewModel.tripDetailLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // The map is rebuilt only while promoCodeState is at ordinal 0. Any other state leaves
            // the map untouched.
            if (tripViewModel.promoCodeState.ordinal == 0){
                googleMap?.clear()

                // The location marker is recreated from lastLocation on every trip change. Before
                // the first fix there is none.
                lastLocation?.let { location ->
                    val markerBearing = bearing?.toFloat() ?: location.bearing
                    marker = googleMap?.addMarker(MarkerOptions()
                        .position(LatLng(location.latitude,location.longitude))
                        .rotation(markerBearing)
                        .anchor(0.5f,0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(createCurrentLocationBitmap())))
                }
                val latLngBounds = LatLngBounds.Builder()
                val tripLocations  = ArrayList<LatLng>()
                val from = it?.getFrom()
                // The FROM marker is drawn only when a destination exists as well. The TO marker
                // has no such condition.
                if (from != null && it.getTo() != null){
                    googleMap?.addMarker(MarkerOptions()
                        .position(from.getLatLng())
                        .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap("FROM",null))))
                    latLngBounds.include(from.getLatLng())
                    tripLocations.add(from.getLatLng())
                }


                it?.getTo()?.let { to ->
                    googleMap?.addMarker(MarkerOptions()
                        .position(to.getLatLng())
                        .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap("TO",null))))
                    latLngBounds.include(to.getLatLng())
                    tripLocations.add(to.getLatLng())
                }

                it?.getWaypoint()?.let {
                    // Waypoint labels start at 1. For example, the first waypoint is drawn as
                    // "WAYPOINT" 1.
                    it.forEachIndexed { index, location ->
                        googleMap?.addMarker(MarkerOptions()
                            .position(location.getLatLng())
                            .icon(BitmapDescriptorFactory.fromBitmap(
                                createMarkerBitmap("WAYPOINT",index + 1))))
                        latLngBounds.include(location.getLatLng())
                        tripLocations.add(location.getLatLng())
                    }

                }

                // Extend the bounds by a margin that grows with the distance the trip covers
                tripLocations.maxByOrNull{it.longitude}?.also {tripMaxLong->
                    tripLocations.minByOrNull{it.longitude}?.also{ tripMinLong ->
                        tripLocations.maxByOrNull{it.latitude}?.also{ tripMaxLat ->
                            tripLocations.minByOrNull{it.latitude}?.also{ tripMinLat ->
                                val widthCenter = (tripMaxLat.latitude + tripMinLat.latitude) / 2
                                // widthCenter is the mid latitude and heightCenter the mid
                                // longitude. heightLng1 is the north-south extent measured along
                                // heightCenter, and widthLngL1 is the east-west extent measured
                                // along widthCenter, both in the units distanceBetween returns.
                                val heightCenter = (tripMaxLong.longitude+tripMinLong.longitude) / 2
                                val heightLng1 = distanceBetween(tripMaxLat.latitude.toFloat(),heightCenter.toFloat(),tripMinLat.latitude.toFloat(),heightCenter.toFloat())
                                val widthLngL1 = distanceBetween(widthCenter.toFloat(),tripMaxLong.longitude.toFloat(),widthCenter.toFloat(),tripMinLong.longitude.toFloat())
                                println("$widthCenter $heightCenter $heightLng1 $widthLngL1")
                                val heightPercent = when {
                                    (heightLng1<10000) -> {
                                        0.001f
                                    }
                                    (heightLng1<30000) -> {
                                        0.002f
                                    }
                                    (heightLng1<100000) -> {
                                        0.005f
                                    }
                                    (heightLng1<300000) -> {
                                        0.01f
                                    }
                                    (heightLng1<500000) -> {
                                        0.02f
                                    }
                                    else -> {
                                        0.03f
                                    }
                                }
                                // The south margin is heightPercent scaled by a further factor
                                // from 1.0 to 2.0. For example, an extent of 50,000 gives 0.005 ×
                                // 1.4 = 0.007.
                                var southPercent= heightPercent
                                southPercent *= when{
                                    (heightLng1<10000) -> 1f
                                    (heightLng1<30000) -> 1.2f
                                    (heightLng1<100000) -> 1.4f
                                    (heightLng1<300000) -> 1.6f
                                    (heightLng1<500000) -> 1.8f
                                    else -> {
                                        2.0f

                                    }
                                }
                                // An east-west extent under 10,000 adds no side margin at all.
                                val widthPercent = when{
                                    (widthLngL1<10000) ->{
                                        0.000f
                                    }
                                    (widthLngL1< 30000) ->{
                                        0.001f
                                    }
                                    (widthLngL1< 100000) ->{
                                        0.0025f
                                    }
                                    (widthLngL1< 300000) ->{
                                        0.005f
                                    }
                                    (widthLngL1< 500000) ->{
                                        0.01f
                                    }
                                    else -> {
                                        0.015f
                                    }
                                }

                                // Each margin is a fraction of the coordinate value itself, not of
                                // the span. For example, maxLat 10.0 with 0.005 puts north at
                                // 10.05, and maxLong 100.0 with 0.0025 puts east at 100.25.
                                val north = LatLng(heightPercent * tripMaxLat.latitude + tripMaxLat.latitude,heightCenter)
                                val south = LatLng(tripMinLat.latitude - southPercent * tripMinLat.latitude,heightCenter)
                                val west = LatLng(widthCenter,tripMinLong.longitude - tripMinLong.longitude * widthPercent)
                                val east = LatLng(widthCenter, widthPercent * tripMaxLong.longitude + tripMaxLong.longitude)
                                latLngBounds.include(north)
                                latLngBounds.include(south)
                                latLngBounds.include(west)
                                latLngBounds.include(east)
                            }
                        }
                    }
                }

                try {
                    // The camera is fitted only when both ends are set. newLatLngBounds with
                    // padding throws before the map has been laid out, and that failure is
                    // swallowed.
                    if (it?.getFrom() != null && it.getTo() != null){
                        googleMap?.setPadding(dpToPx(8), dpToPx(160), dpToPx(8), dpToPx(120))
                        val latLngBound = latLngBounds.build()
                        val zoomCameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBound,1)
                        googleMap?.animateCamera(zoomCameraUpdate)
                    }
                }catch (ex: Exception){
                }

            }
        })
        // Swiping is disabled, so pages change only through hourLiveData. A limit of 2 keeps both
        // pages alive.
        requireView().findViewById<ViewPager2>(R.id.viewpager_contact_info).isUserInputEnabled = false
        requireView().findViewById<ViewPager2>(R.id.viewpager_contact_info).adapter = ContactInfoAdapter(requireActivity())
        requireView().findViewById<ViewPager2>(R.id.viewpager_contact_info).offscreenPageLimit =2
        requireView().findViewById<ViewPager2>(R.id.viewpager_contact_info).currentItem = 0

        tripViewModel.setContactInfoPage(0)
        tripViewModel.hourLiveData.observe(viewLifecycleOwner, Observer {
            // -1 closes the contact info, and 0 and 1 select pages with animation. Any other value
            // is ignored.
            when(it){
                -1 -> {
                    onContactInfoClosed()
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

        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).apply {
            setIsAmPm(false)
            this.setMustBeOnFuture(true)
        }

        val now = Date()
        // now is shifted by pendingHour before it serves as both the minimum and the default of
        // the by-hour start picker. The maximum is one day after that shifted time.
        now.time = Date().time + TimeUnit.HOURS.toMillis(pendingHour)

        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).minDate.toString()
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).setMinDate(now)
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).minDate.toString()

        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).apply {
            setDefaultDate(now)
            setMaxDate(Date(now.time + TimeUnit.DAYS.toMillis(1)))
        }
        requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time_byhour_start).addOnDateChangedListener(PickerDateListener(1,this))
        requireView().findViewById<RoundRectView>(R.id.rnd_now_byhour_start).setOnClickListener(MapMainFragmentClickListener(30,this)  )
        tripViewModel.voucherMessageLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null){
                // Acts only while a menu other than base is open. A message that arrives with no
                // menu open, or in the base state, is dropped.
                if (selectedMenuId != null && selectedMenuId != R.id.base){
                    // Messages containing the first phrase keep the time menu open. Any other
                    // message first animates the time menu back to its non-time state.
                    if (!it.contains("ช่วงเวลา")){
                        if (selectedMenuId == R.id.menu_collapse_time){
                            requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).alpha = 0f
                            requireView().findViewById<RoundRectView>(R.id.rnd_now).alpha = 0f
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.menu_collapse_time,R.id.menu_collapse)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
                        }else if (selectedMenuId == R.id.menu_expanded_time){
                            requireView().findViewById<SingleDateAndTimePicker>(R.id.picker_time).alpha = 0f
                            requireView().findViewById<RoundRectView>(R.id.rnd_now).alpha = 0f
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransition(R.id.menu_expanded_time,R.id.menu_expanded)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setTransitionDuration(300)
                            requireView().findViewById<MotionLayout>(R.id.motion_map).setProgress(1.0f)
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

                    // The substring checks run in order, and the first match decides the confirm
                    // button. The phrase tested earlier above also contains the one tested in the
                    // second branch, so this order matters.
                    when {
                        it.contains("นอกขอบเขต") -> {
                            confirmButton.setText(R.string.alert_change_location)
                            confirmButton.setOnClickListener(DialogButtonListener(1,this@MapMainFragment,dialog) )
                        }
                        it.contains("เวลา") -> {
                            confirmButton.setText(R.string.alert_change_time)
                            confirmButton.setOnClickListener(DialogButtonListener(2,this@MapMainFragment,dialog) )
                            // Before the dialog is shown, the discount is set from the promo
                            // field's current text.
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
        tripViewModel.tripLiveData.observe(viewLifecycleOwner, Observer {
            // true marks a booking as in progress. Only clickability is changed here; isEnabled
            // stays however tripCalResultLiveData last left it.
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
        val newsLiveData = MutableLiveData<Resource<NewsResponse>>()
        newsViewModel.apply{
            launch { newsGetInfo4(newsLiveData) }
        }
        // Only a successful response is shown. Failures leave the screen with no news.
        newsLiveData.observe(viewLifecycleOwner, Observer { newsLateInit->
            if (newsLateInit is Resource.Success) {
                newsLateInit.data.apply{
                    showNews(this)
                }
            }
        })
    }
}
