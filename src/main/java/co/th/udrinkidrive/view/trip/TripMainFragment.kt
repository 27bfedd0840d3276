/*
 * Runs the in-trip map screen. It watches the trip state and trip data from TripViewModel and
 * navigates to other screens for some states. For the states it keeps, it shows the driver's
 * details and places pickup, destination, stop, driver and own-location markers on the map.
 * Everything that needs the map is wired inside the map-ready callback in onActivityCreated, so
 * the LiveData observers, the location callback and the first location request only start once
 * googleMap is assigned. Both LiveData streams funnel into updateMapMarker, which keeps marker
 * fields between calls and compares each state with previousTripState to decide whether to move or
 * replace the driver marker. Compass readings in onSensorChanged and location fixes in
 * locationCallback share lastAzimuth to rotate the own-location marker, while a MotionLayout panel
 * with menu, call, cancel and back buttons sits over the map.
 */
package co.th.udrinkidrive.view.trip

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.udrinkidive.feed2us.com.customer.R

import co.th.udrinkidrive.datasource.local.entity.state.TripState
import co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity
import co.th.udrinkidrive.datasource.local.entity.trip.TripEntity
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress
import app.trip.ui.DialogDismissListener
import app.trip.ui.TripMainClickListener
import co.th.udrinkidrive.view.menu.MenuActivity
import app.viewmodel.TripViewModel

import io.github.florent37.shapeofview.shapes.CircleView
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

import com.google.android.gms.maps.CameraUpdateFactory

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * The fragment is its own SensorEventListener, so the same instance is registered for both the
 * accelerometer and the magnetometer in onResume and removed for both in onPause.
 */
class TripMainFragment : Fragment(), SensorEventListener {
    /**
     * Supplied by Koin's viewModel delegate; tripStateLiveData and tripLiveData drive every screen
     * update, and ActionClickListener also reads tripStateLiveData.value directly when the cancel
     * button is pressed.
     */
    val tripViewModel: TripViewModel by viewModel()

    /**
     * Accuracy changes are ignored; the heading comes only from the raw values handled in
     * onSensorChanged.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Checks only ACCESS_FINE_LOCATION; the map setup, requestLocationUpdates and
     * onRequestPermissionsResult all skip their location work while this returns false.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Store driver image_url
     */
    private var driverImageUrl: String? = null

    /**
     * Store driver last known location
     */
    private var lastDriverLatLng: LatLng? = null

    /**
     * Store previous trip state
     */
    private var previousTripState: TripState? = null

    /**
     * Compute bearing from previous driver location to latest driver location
     * Rotate driverMarker to that driving direction
     */
    fun computeBearing(start: LatLng, end: LatLng): Double {
        // The coordinates are converted to radians and the forward azimuth is taken as atan2 of
        // the east component x over the north component y. For example, going from (0, 0) to (0,
        // 1) gives x = sin(1°) and y = 0, so the bearing is 90, while going from (0, 0) to (1, 0)
        // gives x = 0 and the bearing is 0.
        val startLat = Math.toRadians(start.latitude)
        val startLng = Math.toRadians(start.longitude)
        val endLat = Math.toRadians(end.latitude)
        val endLng = Math.toRadians(end.longitude)
        val diffLng = endLng - startLng
        val x = sin(diffLng) * cos(endLat)
        val y = cos(startLat) * sin(endLat) - (sin(startLat) * cos(endLat) * cos(diffLng))
        val bearing = Math.toDegrees(atan2(x, y))

        // atan2 already yields -180 to 180 degrees; shifting by 180, taking the remainder and
        // shifting back keeps that range and maps exactly 180 to -180. For example, 90 stays 90
        // and 180 becomes -180.
        return ((bearing + 180) % 360) - 180
    }

    /**
     * Must match the request code passed to requestPermissions in the map callback, because
     * onRequestPermissionsResult only acts on results carrying this value.
     */
    private var permissionRequestCode: Int = 200

    /**
     * Map components
     */
    private var googleMap: GoogleMap? = null
    /**
     * Created on the first state-2 update that has a pickup location and moved on later ones; it
     * is removed and nulled in states 5 and 7 and nulled by the reset branch.
     */
    private var pickupMarker: Marker? = null
    /**
     * Created and moved only in states 5 and 7; removed and nulled at the start of every state-2
     * update.
     */
    private var destinationMarker: Marker? = null
    /**
     * Replaced whenever the state differs from previousTripState, so its icon follows the state:
     * the driver bitmap in state 2 and the car bitmap in states 5 and 7.
     */
    private var driverMarker: Marker? = null
    /**
     * Created by locationCallback only while the trip state ordinal is 2, then moved by each fix
     * and rotated by both the callback and onSensorChanged; states 5 and 7 remove it.
     */
    private var myLocationMarker: Marker? = null
    /**
     * Keyed by the zero-based position in stopsLocation, while the label drawn on each marker is
     * index + 1; the whole map is set to null in state 2 and by the reset branch, so a new HashMap
     * is built on the next state-5 or state-7 update.
     */
    private var stopMarkers: HashMap<Int, Marker?>? = null

    /**
     * Location
     */
    var locationIntervalMs: Long = 6000L
    /**
     * Overwritten by every non-null fix that locationCallback receives.
     */
    var lastLocation: Location? = null
    /**
     * Assigned inside the map-ready callback and then handed to the location client by
     * requestLocationUpdates, so it is null until the map has loaded.
     */
    var locationCallback: LocationCallback? = null
    /**
     * Created in onActivityCreated before the map loads, and only used through
     * requestLocationUpdates.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Rotate marker based on compass sensor
     */
    var lastAzimuth: Double? = null
    /**
     * Obtained in onActivityCreated; onResume and onPause use it through ?. so a missing service
     * only disables compass rotation.
     */
    var sensorManager: SensorManager? = null
    /**
     * getDefaultSensor returns null when the device has no such sensor; onResume then registers
     * only the sensors that exist.
     */
    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null
    /**
     * The lateinit arrays are allocated in onActivityCreated, which runs before onResume registers
     * the sensor listener, so onSensorChanged always finds them initialised.
     */
    lateinit var valuesAccelerometer: FloatArray
    lateinit var valuesMagneticField: FloatArray
    /**
     * Sized 9 because getRotationMatrix fills a 3 by 3 matrix here and getOrientation reads it
     * back.
     */
    lateinit var matrixR: FloatArray
    lateinit var matrixI: FloatArray
    /**
     * Filled by getOrientation; only index 0, the azimuth in radians, is read.
     */
    lateinit var matrixValues: FloatArray

    /**
     * Set by the trip-state observer only while this fragment is the current navigation
     * destination; locationCallback reads its ordinal to decide whether to draw the own-location
     * marker.
     */
    private var tripState: TripState? = null

    /**
     * Trip Booking view components
     */
    private var driverName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_revise_map_trip, container, false)
    }

    /**
     * Runs after onCreateView, so requireView() returns the inflated layout for every lookup
     * below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Three values per sensor axis set and nine per rotation matrix, as
        // SensorManager.getRotationMatrix and getOrientation expect.
        valuesAccelerometer = FloatArray(3)
        valuesMagneticField = FloatArray(3)
        matrixR = FloatArray(9)
        matrixI = FloatArray(9)
        matrixValues = FloatArray(3)
        sensorManager =
            requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The !! cannot fail here because sensorManager was assigned on the previous statement.
        accelerometer =
            sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer =
            sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        var mapView = requireView().findViewById<MapView>(R.id.mapview)
        // Local variable captured by two closures: the trip-state observer writes it and the call
        // button listener reads it, so the button always dials the most recent phone_no.
        var phoneNo: String? = null
        // Initialize the mapview and load saved state (from the bundle)
        mapView.onCreate(savedInstanceState)
        // Created before the map finishes loading so it exists when the map callback later calls
        // requestLocationUpdates.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        mapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap) {
                // The map style comes from R.raw.google_style.
                val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                    this@TripMainFragment.requireContext(),
                    R.raw.google_style
                )
                // A RemoteException while applying the style is rethrown as
                // RuntimeRemoteException, so a failure propagates out of the callback rather than
                // being ignored.
                try {
                    map.setMapStyle(mapStyleOptions)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                // From here on googleMap is set; every other use goes through googleMap?., so
                // calls made before this point leave the map untouched.
                googleMap = map
                map.uiSettings.isMyLocationButtonEnabled = false

                // With the permission already granted, setup continues at once; on API 23 and
                // above without it, the fine-location request is sent and the grant is handled in
                // onRequestPermissionsResult.
                if (hasLocationPermission()) googleMap?.setMyLocationEnabled(false)
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    permissionRequestCode
                )
                // Add map padding
                googleMap?.setPadding(
                    dpToPx(8),         // left
                    dpToPx(16),       // top
                    dpToPx(8),                    // right
                    dpToPx(120)                // bottom
                )
                // A fixed starting target at zoom 6, shown until a state-2, state-5 or state-7
                // update moves the camera.
                val initialPosition = LatLng(13.772416, 101.140332)
                val defaultZoom: Float = 6.0f  // Define default zoom level
                val cameraPosition = CameraPosition.Builder()
                    .target(initialPosition)
                    .zoom(defaultZoom)
                    .build()

                val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                googleMap?.moveCamera(cameraUpdate)

                // Bound to viewLifecycleOwner, so the observer stops when the fragment's view is
                // destroyed.
                tripViewModel.tripStateLiveData.observe(viewLifecycleOwner, Observer {
                    try {
                        // Navigation is attempted only while this fragment is the current
                        // destination, so a repeated emission arriving after a navigation does not
                        // try to navigate again from another screen.
                        val destination = findNavController().currentDestination
                        // navigate throws IllegalArgumentException when the action is not valid
                        // from the current destination; the catch below absorbs it so the driver
                        // info and markers still update.
                        if (destination != null && destination.id == R.id.tripMainFragment && it != null) {
                            it.trip_state?.let { state ->
                                tripState = state
                                // Navigate away or update the driver status text depending on the trip state
                                when (state.ordinal) {
                                    // Ordinals 0 and 9 go to the map screen, 1 to booking, 3, 4
                                    // and 6 to the wait screen and 8 to the finish screen; 2, 5
                                    // and 7 stay here and only change the status text; any other
                                    // ordinal does nothing.
                                    0 -> findNavController().navigate(
                                        R.id.action_tripMainFragment_to_mapMainFragment, null, null, null)
                                    1 -> findNavController().navigate(
                                        R.id.action_tripMainFragment_to_tripBookingFragment, null, null, null)
                                    2 -> requireView().findViewById<TextView>(R.id.tv_driver_status).text = getResources().getString(R.string.contact_driver_driver_is)
                                    3, 4 -> findNavController().navigate(
                                        R.id.action_tripMainFragment_to_tripWaitFragment, null, null, null)
                                    5 -> requireView().findViewById<TextView>(R.id.tv_driver_status).text = getResources().getString(R.string.driving)
                                    6 -> findNavController().navigate(
                                        R.id.action_tripMainFragment_to_tripWaitFragment, null, null, null)
                                    7 -> requireView().findViewById<TextView>(R.id.tv_driver_status).text = getResources().getString(R.string.continue_driving)
                                    8 -> findNavController().navigate(
                                        R.id.action_tripMainFragment_to_tripFinishFragment, null, null, null)
                                    9 -> findNavController().navigate(
                                        R.id.action_tripMainFragment_to_mapMainFragment, null, null, null)
                                    else -> {}
                                }
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                    }

                    // Runs whether or not a navigation happened above, so driver details, markers
                    // and phoneNo follow every non-null emission.
                    if (it != null) {
                        updateDriverInfo(it)
                        // Update markers on map
                        updateMapMarker(it, tripViewModel.tripRepo.getCurrentTrip())
                        phoneNo = it.phone_no
                    }
                })

                tripViewModel.loadHasOngoing()

                // Trip data changes redraw the markers with whatever state is current; if that
                // state is still null, updateMapMarker takes its reset branch and clears the
                // marker fields.
                tripViewModel.tripLiveData.observe(viewLifecycleOwner, Observer {
                    // Update markers on map
                    updateMapMarker(tripViewModel.tripStateLiveData.value, it)
                })

                // Initialize the callback to receive location updates
                locationCallback = object : LocationCallback() {
                    // A null result is ignored.
                    override fun onLocationResult(result: LocationResult?) {
                        result ?: return
                        // Fixes are processed in order, so the last one in a batch leaves the
                        // marker at the newest position.
                        for (location in result.locations) {
                            if (location != null) {
                                this@TripMainFragment.lastLocation = location
                                if(this@TripMainFragment.myLocationMarker != null) {
                                    // The compass heading in lastAzimuth takes priority over the
                                    // fix's own bearing; Location.bearing is 0 when the fix
                                    // carries no bearing.
                                    val bearing = lastAzimuth?.toFloat() ?: location.bearing
                                    // Move my marker to a new position
                                    this@TripMainFragment.myLocationMarker?.position = LatLng(location.latitude, location.longitude)
                                    this@TripMainFragment.myLocationMarker?.rotation = bearing
                                }
                                else {
                                    val bearing = lastAzimuth?.toFloat() ?: location.bearing
                                    // With no marker yet, only trip state ordinal 2 creates one;
                                    // any other state skips the fix with continue. After states 5
                                    // or 7 have removed the marker, it therefore stays gone until
                                    // the state returns to 2.
                                    if(tripState?.ordinal != 2) {
                                        this@TripMainFragment.myLocationMarker?.remove()
                                        continue
                                    }
                                    // Display my location on the map
                                    val dMarker: Marker? = this@TripMainFragment.myLocationMarker
                                    if(dMarker != null) {
                                        this@TripMainFragment.myLocationMarker?.position = LatLng(location.latitude, location.longitude)
                                        this@TripMainFragment.myLocationMarker?.rotation = bearing
                                    }
                                    else {
                                        // The 0.5, 0.5 anchor centres the icon on the fix, so
                                        // setting rotation turns the icon around the user's
                                        // position.
                                        this@TripMainFragment.myLocationMarker =
                                            googleMap?.addMarker(
                                                MarkerOptions()
                                                    .position(LatLng(location.latitude, location.longitude))
                                                    .rotation(bearing)
                                                    .anchor(0.5f, 0.5f)
                                                    .icon(
                                                        BitmapDescriptorFactory.fromBitmap(
                                                            createMyLocationMarkerBitmap()
                                                        )
                                                    )
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
                // Called last so that locationCallback is already assigned when it is handed to
                // the location client.
                requestLocationUpdates()
            }
        })

        // Kept in sync by the MotionLayout listener below; true only while the panel sits at
        // R.id.end.
        var allowBack = false
        // Reset the panel transition on back press when it is at the end state
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (allowBack) {
                    requireView().findViewById<MotionLayout>(R.id.motion_map_trip).setTransition(
                        R.id.start,
                        R.id.end
                    )

                    // The 1000 ms duration is set right after the panel call on the same
                    // MotionLayout.
                    requireView().findViewById<MotionLayout>(R.id.motion_map_trip)
                        .setTransitionDuration(1000)
                }
            }
        })

        // Track whether the panel is expanded and show the driver name once it is
        requireView().findViewById<MotionLayout>(R.id.motion_map_trip).setTransitionListener(object : MotionLayout.TransitionListener {
            // allowBack becomes true exactly when currentId is R.id.end and false for any other
            // state.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                allowBack = currentId == R.id.end
                // Re-applies driverName on reaching the end state, so the name shows even if
                // updateDriverInfo ran while the panel was elsewhere.
                if (currentId == R.id.end) {
                    driverName?.let {
                        requireView().findViewById<TextView>(R.id.tv_name_contact_driver).text = it
                    }
                }
            }

            // The remaining listener callbacks are intentionally left empty.
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })

        // Open the menu
        requireView().findViewById<ImageView>(R.id.image_menu).setOnClickListener(ActionClickListener(type = 0, fragment = this))

        // Listen for call the driver button
        var image_call = requireView().findViewById<CircleView>(R.id.img_call)

        image_call.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Nothing happens when no phone number has arrived yet or it is empty.
                if(phoneNo.isNullOrEmpty() == false) {
                    // Replace the 2-digit country code with a leading 0
                    val callIntent = if (phoneNo?.length == 11) {
                        // An 11-character number loses its first two characters and gains a
                        // leading 0; for example, "12345678901" is dialled as "tel:0345678901".
                        // Numbers of any other length are dialled unchanged. ACTION_DIAL only
                        // opens the dialer with the number filled in.
                        val withoutCountryCode = StringBuilder(phoneNo!!).apply { delete(0, 2) }
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:0$withoutCountryCode")
                        )
                    }
                    else Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNo"))
                    startActivity(callIntent)
                }
            }
        })

        // Listen for cancel button
        requireView().findViewById<Button>(R.id.bt_cancel).setOnClickListener(ActionClickListener(type = 1, fragment = this))
        // Listen for back button
        requireView().findViewById<ImageView>(R.id.bt_back).setOnClickListener(ActionClickListener(type = 2, fragment = this))
    }

    /**
     * One listener class serves three buttons, chosen by type: 0 opens the menu, 1 handles cancel
     * and 2 handles back. Other type values do nothing. fragment is typed Any?, but each branch
     * casts it to TripMainFragment, so any other object throws ClassCastException on click.
     */
    class ActionClickListener(private val type: Int, private val fragment: Any?) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(type) {
                // Opens MenuActivity from the fragment's activity.
                0 -> {
                    (fragment as TripMainFragment).activity?.startActivity(
                        Intent(
                            fragment.activity,
                            MenuActivity::class.java
                        )
                    )
                    // Called right after startActivity so the slide animations apply to that
                    // transition.
                    fragment.activity?.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_in_left
                    )
                }
                1 -> {
                    // Confirm cancelling the booking
                    val tripState = (fragment as TripMainFragment).tripViewModel.tripStateLiveData.value
                    // Only in trip state ordinal 2 does cancelling need a confirmation dialog; it
                    // is not cancelable, so only its two buttons close it.
                    if(tripState?.trip_state?.ordinal == 2) {
                        val dialog =
                            Dialog(fragment.requireContext(), R.style.MyDialogTheme)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.dialog_cancel_booking)
                        dialog.setCancelable(false)
                        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                        val bt_confirm = dialog.findViewById(R.id.bt_confirm) as Button
                        val bt_cancel = dialog.findViewById(R.id.bt_cancel) as Button

                        // The confirm action is delegated to TripMainClickListener, which receives
                        // both the fragment and the dialog.
                        bt_confirm.setOnClickListener(
                            TripMainClickListener(
                                fragment = fragment,
                                dialog = kotlin.jvm.internal.Ref.ObjectRef<Dialog>().also { it.element = dialog }
                            )
                        )
                        bt_cancel.setOnClickListener(DialogDismissListener(kotlin.jvm.internal.Ref.ObjectRef<Dialog>().also { it.element = dialog }))
                        dialog.show()
                    }
                    else {
                        // In any other state no dialog appears; the panel receives the same call
                        // and duration as the back-press handler.
                        fragment.requireView().findViewById<MotionLayout>(R.id.motion_map_trip).setTransition(R.id.start, R.id.end)
                        fragment.requireView().findViewById<MotionLayout>(R.id.motion_map_trip).setTransitionDuration(1000)
                    }
                }
                2 -> {
                    (fragment as TripMainFragment).requireView().findViewById<MotionLayout>(R.id.motion_map_trip).setTransition(R.id.start, R.id.end)
                    fragment.requireView().findViewById<MotionLayout>(R.id.motion_map_trip).setTransitionDuration(1000)
                }
            }
        }
    }

    /**
     * Show driver photo, name and rating
     */
    fun updateDriverInfo(tripStateEntity: TripStateEntity) {
        // The image load runs only when image_url differs from driverImageUrl, so repeated state
        // emissions with the same URL do not reload the photo. A null image_url keeps the previous
        // photo.
        tripStateEntity.image_url?.let { image_url ->
            if(driverImageUrl != image_url) Glide.with(requireContext())
                .load(image_url).circleCrop()
                .error(R.drawable.ic_profile_default)
                .into(requireView().findViewById<ImageView>(R.id.img_driver))
            driverImageUrl = image_url
        }
        // The same fixed text is written on every update.
        requireView().findViewById<TextView>(R.id.tv_driver_arrived_in).text = "arrived in N/A minutes"
        // Null name parts become empty strings; for example, first name "Ann" with a null last
        // name gives "Ann ".
        driverName = (tripStateEntity.first_name ?: "") + " " + (tripStateEntity.last_name ?: "")
        requireView().findViewById<TextView>(R.id.tv_name_contact_driver).text = driverName
        // Update rating
        tripStateEntity.rating_avg?.let { ratingAvg ->
            val ratingInt = ratingAvg.toInt()
            // All five stars are hidden first, so a lower rating also clears stars left over from
            // a higher one. Then ratingInt stars are shown from star_1 upwards; a value outside 1
            // to 5 leaves all of them hidden. A null rating_avg skips the whole block and leaves
            // the stars as they were.
            requireView().let {view ->
                view.findViewById<ImageView>(R.id.star_1).visibility = View.GONE
                view.findViewById<ImageView>(R.id.star_2).visibility = View.GONE
                view.findViewById<ImageView>(R.id.star_3).visibility = View.GONE
                view.findViewById<ImageView>(R.id.star_4).visibility = View.GONE
                view.findViewById<ImageView>(R.id.star_5).visibility = View.GONE
                if(ratingInt == 1) view.findViewById<ImageView>(R.id.star_1).visibility = View.VISIBLE
                else if(ratingInt == 2) {
                    view.findViewById<ImageView>(R.id.star_1).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.star_2).visibility = View.VISIBLE
                }
                else if(ratingInt == 3) {
                    view.findViewById<ImageView>(R.id.star_1).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.star_2).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.star_3).visibility = View.VISIBLE
                }
                else if(ratingInt == 4) {
                    view.findViewById<ImageView>(R.id.star_1).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.star_2).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.star_3).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.star_4).visibility = View.VISIBLE
                }
                else if(ratingInt == 5) {
                    view.findViewById<ImageView>(R.id.star_1).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.star_2).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.star_3).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.star_4).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.star_5).visibility = View.VISIBLE
                }
            }
        }
    }

    fun createMyLocationMarkerBitmap(): Bitmap {
        // The cast throws if the fragment has no context, so this must only run while the fragment
        // is attached.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val markerView: View = inflater.inflate(R.layout.custom_marker_mylocation, null)
        // Measure the view
        val displayMetrics = DisplayMetrics()
        // The display metrics supply the screen size used as the bounds for measuring and laying
        // out the marker view.
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        markerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        markerView.buildDrawingCache()
        // Create bitmap
        val bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        markerView.draw(canvas)
        return bitmap
    }

    /**
     * Create the driver marker shown while waiting for pickup
     */
    fun createDriverMarkerBitmap(): Bitmap {
        // Same steps as createMyLocationMarkerBitmap, but drawn from custom_marker_driver;
        // updateMapMarker uses it for the driver in state 2.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val markerView: View = inflater.inflate(R.layout.custom_marker_driver, null)
        // Measure the view
        val displayMetrics = DisplayMetrics()
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        markerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        markerView.buildDrawingCache()
        // Create bitmap
        val bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        markerView.draw(canvas)
        return bitmap
    }

    /**
     * Create the driver car marker shown while driving
     */
    fun createDriverCarMarkerBitmap(): Bitmap {
        // Same steps again, drawn from custom_marker_car; updateMapMarker uses it for the driver
        // in states 5 and 7.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val markerView: View = inflater.inflate(R.layout.custom_marker_car, null)
        // Measure the view
        val displayMetrics = DisplayMetrics()
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        markerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        markerView.buildDrawingCache()
        // Create bitmap
        val bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        markerView.draw(canvas)
        return bitmap
    }

    /**
     * The text "FROM" selects the black pin and any other text selects the blue one; only "FROM"
     * and "TO" are passed here.
     */
    fun createWaypointMarkerBitmap(type: String, number: Int?): Bitmap {
        val context = getContext()
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val markerView = inflater.inflate(R.layout.custom_marker_waypoint, null)

        val markerImage = markerView.findViewById<ImageView>(R.id.img_marker)
        val markerNumber = markerView.findViewById<TextView>(R.id.tv_number)

        if(type != "FROM") markerImage.setImageResource(R.drawable.ic_pin_blue_no_shadow)
        else markerImage.setImageResource(R.drawable.ic_pin_black_no_shadow)

        // A null number leaves tv_number as the layout defines it; the pickup and destination pass
        // null, while stops pass index + 1.
        number?.let {
            markerNumber.text = it.toString()
        }

        // Measure the view
        val displayMetrics = DisplayMetrics()
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        markerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        markerView.buildDrawingCache()
        // Create bitmap
        val bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        markerView.draw(canvas)
        return bitmap
    }

    /**
     * The branch is chosen by trip state ordinal, and a null entity or state falls into the reset
     * branch. Every call ends by recording previousTripState, which the next call uses to decide
     * whether to move or replace the driver marker.
     */
    fun updateMapMarker(tripStateEntity: TripStateEntity?, tripEntity: TripEntity?) {
        when(tripStateEntity?.trip_state?.ordinal) {
            2 -> {
                // Collects the driver and pickup points so the camera can be fitted around both.
                val builder = LatLngBounds.builder()

                // Remove all stop markers
                stopMarkers?.apply {
                    this.values.forEach {
                        it?.remove()
                    }
                    // Set to null inside apply, so the next state-5 or state-7 update creates a
                    // fresh HashMap.
                    stopMarkers = null
                }

                // Remove destination marker
                destinationMarker?.remove()
                destinationMarker = null

                // Show the driver
                tripStateEntity?.driver_lat?.let { driverLat ->
                    val latLng = driverLat.split(",")

                    if(latLng.size == 2) {
                        var lat: Double? = null
                        try { lat = latLng[0].toDouble() }
                        catch (e: Exception) {}

                        var lng: Double? = null
                        try { lng = latLng[1].toDouble() }
                        catch (e: Exception) {}

                        if(lat != null && lng != null) {
                            // Use the existing driver marker to move to a new position
                            val dMarker: Marker? = this@TripMainFragment.driverMarker
                            // The marker is moved only when the state matches the previous call
                            // and a marker exists; for example, state 2 after state 2 moves it,
                            // while the first state-2 update after any other state replaces it
                            // with the state-2 icon.
                            if(previousTripState == tripStateEntity?.trip_state && dMarker != null) {
                                dMarker.position = LatLng(lat, lng)
                            } else {
                                this@TripMainFragment.driverMarker?.remove()
                                this@TripMainFragment.driverMarker = googleMap?.addMarker(
                                    MarkerOptions()
                                        .position(LatLng(lat, lng))
                                        .icon(BitmapDescriptorFactory.fromBitmap(createDriverMarkerBitmap()))
                                )
                            }
                            builder.include(LatLng(lat, lng))
                        }
                    }
                }

                // Show pickup
                tripEntity?.fromLocation?.let { fromLocation ->
                    fromLocation.lat?.toDouble()?.let { lat ->
                        fromLocation.lng?.toDouble()?.let { lng ->
                            val pMarker = pickupMarker
                            // Created once and then only moved, so repeated updates do not stack
                            // pickup markers.
                            if(pMarker == null) pickupMarker = googleMap?.addMarker(
                                MarkerOptions()
                                    .position(LatLng(lat, lng))
                                    .icon(BitmapDescriptorFactory.fromBitmap(createWaypointMarkerBitmap("FROM", null)))
                            )
                            else pMarker.position = LatLng(lat, lng)
                            builder.include(LatLng(lat, lng))
                        }
                    }
                }

                // Zoom to fit the driver and the pickup
                if(tripEntity?.fromLocation != null && tripStateEntity?.driver_lat != null) {
                    // If parsing skipped both points, the builder is empty;
                    // LatLngBounds.Builder.build throws in that case, and the catch lets the
                    // update finish. The 100 is passed along with the bounds.
                    try {
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
                    } catch (e: Exception) {}
                }
            }
            // Entering states 5 or 7 drops the own-location and pickup markers; locationCallback
            // recreates the own-location marker only once the state returns to 2.
            5, 7 -> {
                // Remove my self
                myLocationMarker?.remove()
                myLocationMarker = null

                // Remove pickup
                pickupMarker?.remove()
                pickupMarker = null

                // Show destination marker
                tripEntity?.toLocation?.let { toLocation ->
                    toLocation.lat?.toDouble()?.let { lat ->
                        toLocation.lng?.toDouble()?.let { lng ->
                            val dm = destinationMarker
                            // Created once and then only moved.
                            if(dm == null) destinationMarker = googleMap?.addMarker(
                                MarkerOptions()
                                    .position(LatLng(lat, lng))
                                    .icon(BitmapDescriptorFactory.fromBitmap(createWaypointMarkerBitmap("TO", null)))
                            )
                            else dm.position = LatLng(lat, lng)
                        }
                    }
                }

                // Show numbered stop markers
                tripEntity?.stopsLocation?.forEachIndexed { index: Int, locationAddress: LocationAddress ->
                    if(stopMarkers == null) stopMarkers = HashMap()
                    // An existing marker for this index is moved; a missing one is created with
                    // label index + 1, so the third stop, at index 2, shows "3".
                    val marker: Marker? = stopMarkers?.get(index)
                    if(marker == null) {
                        locationAddress.lat?.toDouble()?.let { lat ->
                            locationAddress.lng?.toDouble()?.let { lng ->
                                val newMarker = googleMap?.addMarker(
                                    MarkerOptions()
                                        .position(LatLng(lat, lng))
                                        .icon(BitmapDescriptorFactory.fromBitmap(createWaypointMarkerBitmap("TO", index + 1)))
                                )
                                stopMarkers?.put(index, newMarker)
                            }
                        }
                    }
                    else {
                        locationAddress.lat?.toDouble()?.let { lat ->
                            locationAddress.lng?.toDouble()?.let { lng ->
                                marker.position = LatLng(lat, lng)
                            }
                        }
                    }
                }

                // Update driver marker
                tripStateEntity?.driver_lat?.let { driverLat ->
                    val latLng = driverLat.split(",")

                    if(latLng.size == 2) {
                        var lat: Double? = null
                        try { lat = latLng[0].toDouble() }
                        catch (e: Exception) {}

                        var lng: Double? = null
                        try { lng = latLng[1].toDouble() }
                        catch (e: Exception) {}

                        if(lat != null && lng != null) {
                            // Use the existing driver marker to move to a new position
                            val dMarker: Marker? = this@TripMainFragment.driverMarker
                            // A change from state 2 to 5 differs from previousTripState, so the
                            // state-2 driver marker is replaced by the car icon; from 5 to 5 the
                            // car is only moved.
                            if(previousTripState == tripStateEntity?.trip_state && dMarker != null) {
                                dMarker.position = LatLng(lat, lng)
                            } else {
                                this@TripMainFragment.driverMarker?.remove()
                                this@TripMainFragment.driverMarker = googleMap?.addMarker(
                                    MarkerOptions()
                                        .position(LatLng(lat, lng))
                                        .icon(BitmapDescriptorFactory.fromBitmap(createDriverCarMarkerBitmap()))
                                )
                            }

                            // Rotate driverMarker to the corresponding driving direction
                            try {
                                // Rotation needs an earlier point, so the first update after start
                                // leaves the rotation unchanged. A move from (0, 0) to (0, 1)
                                // gives a bearing of 90, and the car is turned to 90 degrees.
                                lastDriverLatLng?.let { last ->
                                    val cur = LatLng(lat, lng)
                                    val bearing = computeBearing(last, cur)
                                    // Only rotate when their location isn't the same
                                    if(last != cur) driverMarker?.rotation = bearing.toFloat()
                                }
                                // Stored on every update, even when the position is unchanged, so
                                // the next bearing is measured from the latest report.
                                lastDriverLatLng = LatLng(lat, lng)
                            } catch (e: Exception) {}

                            // Focus on driver only
                            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                                LatLng(lat, lng),
                                10.0f
                            ) // 10.0f is the desired zoom level
                            // The camera recentres on the driver at zoom 10 on every state-5 or
                            // state-7 update that has a parsable driver position.
                            googleMap?.animateCamera(cameraUpdate)
                        }
                    }
                }
            }
            else -> {
                // The marker fields are nulled without calling remove, so the next state-2,
                // state-5 or state-7 update builds new markers instead of moving old ones.
                googleMap?.clear()
                // Reset all markers
                pickupMarker = null
                driverMarker = null
                destinationMarker = null
                stopMarkers = null
                myLocationMarker = null
            }
        }
        // Recorded after every branch, including the reset branch and null input.
        previousTripState = tripStateEntity?.trip_state
    }

    /**
     * A message containing "No address associated with hostname" is replaced by the localised
     * check-your-internet text; any other message is shown as it is. The dialog can only be closed
     * with its button.
     */
    fun showErrorDialog(error: String) {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)// set transparent background

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val subConfirm = dialog.findViewById(R.id.tv_text_sub_confirm) as TextView
        val bt = dialog.findViewById(R.id.bt_confirm) as Button

        // set text
        if(error.contains("No address associated with hostname")) subConfirm.text = getResources().getString(R.string.error_pleasecheckyourinternet)
        else subConfirm.text = error

        bt.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        // The sensors are unregistered here and registered again in onResume, so compass rotation
        // only runs while the fragment is resumed.
        requireView().findViewById<MapView>(R.id.mapview).onPause()
        sensorManager?.unregisterListener(this,  accelerometer);
        sensorManager?.unregisterListener(this,  magnetometer);
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can arrive empty when the request is interrupted, hence the isNotEmpty
        // check; only index 0 is read because a single permission was requested.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission was granted.
            if(hasLocationPermission()) {
                // Repeats the two permission-dependent steps of the map callback now that access
                // is granted.
                requestLocationUpdates()
                googleMap?.setMyLocationEnabled(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView>(R.id.mapview).onResume()
        // Only sensors that exist are registered, both at SENSOR_DELAY_NORMAL.
        sensorManager?.apply {
            accelerometer?.let {
                registerListener(this@TripMainFragment,  it, SensorManager.SENSOR_DELAY_NORMAL);
            }
            magnetometer?.let {
                registerListener(this@TripMainFragment,  it, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Forward onStart to the map view's lifecycle delegate
        requireView().findViewById<MapView>(R.id.mapview).onStart()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<MapView>(R.id.mapview).onStop()
    }

    /** The location updates asked for when this view's map was ready end with the view. */
    override fun onDestroyView() {
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        requireView().findViewById<MapView>(R.id.mapview).onDestroy()
        super.onDestroyView()
    }

    /**
     * Uses the system density and truncates the result; at density 1.5, 8 dp gives 12, 120 dp
     * gives 180 and 3 dp gives 4, from 4.5.
     */
    fun dpToPx(dp: Int): Int {
        val jpd = dp.toFloat()
        val density = Resources.getSystem().displayMetrics.density
        return (jpd * density).toInt()
    }

    /**
     * Each event updates only its own sensor's array; the other array keeps its last reading, so
     * the rotation matrix always combines the latest values of both sensors.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        event?.apply {
            when(sensor.type) {
                Sensor.TYPE_MAGNETIC_FIELD -> System.arraycopy(event.values, 0, valuesMagneticField, 0, 3)
                Sensor.TYPE_ACCELEROMETER -> System.arraycopy(event.values, 0, valuesAccelerometer, 0, 3)
            }
            // When the two readings cannot produce a rotation matrix, getRotationMatrix returns
            // false and the event is skipped, leaving lastAzimuth unchanged.
            val success = SensorManager.getRotationMatrix(matrixR, matrixI, valuesAccelerometer, valuesMagneticField)
            if(success) {
                SensorManager.getOrientation(matrixR, matrixValues)
                // getOrientation gives the azimuth in radians from -π to π; after conversion,
                // adding 360 and taking the remainder moves it into 0 to 360, so -90 becomes 270.
                val azimuth = (Math.toDegrees(matrixValues[0].toDouble()) + 360) % 360
                try {
                    lastAzimuth?.let {
                        // diff is the change as a fraction of a full turn; the marker turns only
                        // when it lies between 0.03 and 0.10, that is between 10.8 and 36 degrees.
                        // For example, 100 to 120 gives 0.056 and rotates, while 100 to 103 gives
                        // 0.008 and does not. The very first reading always rotates.
                        val diff = abs(azimuth - it).let { minOf(it, 360.0 - it) } / 360.0

                        // Only rotate on moderate heading changes
                        if(diff > 0.03 && diff < 0.10) {
                            myLocationMarker?.rotation = azimuth.toFloat()
                        }
                    } ?: run {
                        myLocationMarker?.rotation = azimuth.toFloat()
                    }
                } catch (e: Exception) {}
                // Stored after every successful reading, even when the marker was not turned, so
                // each reading is compared only with the one before it; locationCallback also uses
                // this value as its preferred heading.
                lastAzimuth = azimuth
            }
        }
    }

    fun requestLocationUpdates() {
        // Without fine-location permission nothing is requested; onRequestPermissionsResult calls
        // this again once access is granted.
        if (hasLocationPermission()) {
            // The request is built from locationIntervalMs and half of it, which is 6000 and 3000
            // ms with the default, plus PRIORITY_HIGH_ACCURACY.
            val locationRequest = LocationRequest().apply {
                setInterval(locationIntervalMs)
                setFastestInterval(locationIntervalMs / 2)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }

            // Request location updates with the callback
            fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }
}
