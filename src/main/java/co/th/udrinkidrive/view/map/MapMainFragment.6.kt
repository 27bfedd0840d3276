package co.th.udrinkidrive.view.map

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Geocoder
import android.location.Location
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.selection.adapter.CardAdapter
import app.selection.adapter.CircleSelectionAdapter
import app.selection.adapter.GenderSelectionAdapter
import app.viewmodel.CardViewModel
import app.viewmodel.TripViewModel
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.local.model.trip.TripLocation
import co.th.udrinkidrive.datasource.local.model.trip.card.SelectedCard
import co.th.udrinkidrive.datasource.local.model.trip.cartype.Cartype
import co.th.udrinkidrive.datasource.local.model.trip.gender.DriverGender
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import java.util.Locale
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import com.google.android.gms.maps.CameraUpdateFactory
import n.h.a.c.f.j_2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("NAME_SHADOWING")
class MapMainFragment: Fragment(),
    SensorEventListener {

    private var lastLocation: Location? = null
    private var marker: Marker? = null

    private var sensorManager: SensorManager? = null
    /**
     * Last azimuth in degrees, from 0 up to 360. It stays null until the first usable reading.
     */
    private var bearing: Double? = null
    private lateinit var matrixValues: FloatArray
    private lateinit var matrixR: FloatArray
    private lateinit var matrixI: FloatArray

    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    private lateinit var valuesAccelerometer: FloatArray
    private lateinit var valuesMagneticField: FloatArray

    private var boundsLimit: LatLngBounds? = null

    private var currentState = 0
    private var loadingDialog: Dialog? = null

    /**
     * Null means no menu is selected. onResume treats that the same as the listed base menus.
     */
    private var selectedMenuId:Int ?=null

    /** Map variable. */
    private var googleMap: GoogleMap? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback ? = null

    private lateinit var driverGenders: ArrayList<DriverGender>
    private lateinit var driverGenderAdapter: GenderSelectionAdapter

    private lateinit var cartypes: ArrayList<Cartype>
    private lateinit var adapter: CircleSelectionAdapter

    private lateinit var newsHelper : CardAdapter
    private lateinit var selectedCards: ArrayList<SelectedCard>


    private var currentLocation: TripLocation?=null

    private val tripViewModel: TripViewModel by sharedViewModel()

    private val cardViewModel: CardViewModel by viewModel()

    private var locationIntervalMillis: Long = 30000
    private var permissionRequestCode = 0

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only the first entry of the results is checked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permissions granted, start location updates
                if (hasLocationPermission() && isVisible) {
                    // Location permission already granted, request location updates
                    try {
                        requestLocationUpdates() // Start location updates as needed

                        googleMap?.setMyLocationEnabled(
                            false
                        )
                        fusedLocationClient?.lastLocation?.addOnCompleteListener {
                            val location = it.result
                            // The last known location can be null when there is no fix yet, and
                            // then nothing is updated.
                            if (location != null) {

                                val currentLatLng = LatLng(location.latitude, location.longitude)

                                // When bounds are set, a location outside them leaves the start
                                // point unchanged. Without bounds, any location is accepted.
                                if (boundsLimit != null) {
                                    if (boundsLimit?.contains(currentLatLng)!!) {
                                        val geocoder = Geocoder(requireContext(), Locale("TH"))
                                        val addresses = geocoder.getFromLocation(
                                            location.latitude,
                                            location.longitude,
                                            1
                                        )
                                        // Only the first address line of the first result is used.
                                        // A null or empty result list leaves the views and the
                                        // trip origin untouched.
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

    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView>(R.id.mapview).onResume()
        cardViewModel.refresh()
        // A sensor the device lacks stays null and is not registered.
        sensorManager?.let {
            accelerometer?.also { accelerometer ->
                sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            }
            magnetometer?.also { magnetometer ->
                sensorManager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
        lastLocation?.let {
            // The camera is moved back to the last location only when no menu is selected or one
            // of these menus is. It keeps the current zoom, or uses 15 when there is no camera.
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
            // A null event throws here and is silently ignored.
            when (event!!.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    // Only x, y and z are copied into fields that persist between events. That way
                    // each calculation combines the latest reading from both sensors.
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
            // This returns false when gravity is too weak to orient the device, and then the
            // reading is skipped. If the lateinit arrays were never assigned, using them throws
            // and the outer catch drops the event.
            if (SensorManager.getRotationMatrix(
                    matrixR,
                    matrixI,
                    valuesAccelerometer,
                    valuesMagneticField
                )
            ) {
                SensorManager.getOrientation(matrixR, matrixValues)

                // The azimuth comes in radians from -π to π. Adding 360 and taking the remainder
                // maps it to 0 up to 360 degrees, so -90° becomes 270°.
                val angle =
                    (Math.toDegrees(matrixValues[0].toDouble()) + 360.0) % 360.0

                try {
                    if (bearing == null) {
                        marker?.rotation = angle.toFloat()
                    } else {
                        // The change is taken as a fraction of a full turn. The marker only turns
                        // when that fraction is above 0.03 (about 10.8°) and below 0.10 (36°). For
                        // example, going from 100° to 120° gives 0.056 and rotates the marker,
                        // while 100° to 105° (0.014) or 100° to 150° (0.139) leaves it as it was.
                        val diff = abs(angle - (bearing ?: 0.0)) / 360.0
                        if (diff > 0.03 && diff < 0.10)
                            marker?.rotation = angle.toFloat()
                    }
                } catch (e: Exception) {
                }
                // This is stored on every reading, even when the marker did not turn. So the next
                // comparison is against the previous sensor reading, not against the marker's
                // current rotation.
                bearing = angle
            }
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        val mapView = requireView().findViewById<MapView>(R.id.mapview)
        mapView.onStart()
        // The dialog is built here but not shown. onStop clears it, so every start gets a new one.
        showLoadingDialog()
    }

    override fun onStop() {
        super.onStop()
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        // After this, the checks in showErrorDialog find null and leave the loading dialog alone.
        loadingDialog = null
    }



    private fun createLocationMarkerIcon(): Bitmap {
        // If the fragment has no context, this cast of null throws.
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
        // The raw pixel counts are passed as measure specs whose mode bits are zero (UNSPECIFIED),
        // so the view keeps its wrap-content size.
        customMarkerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        customMarkerView.layout(
            0,
            0,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
        customMarkerView.buildDrawingCache()
        // The bitmap takes the measured size. A layout that measures to zero width or height makes
        // this call throw.
        val returnedBitmap = Bitmap.createBitmap(
            customMarkerView.measuredWidth, customMarkerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        customMarkerView.draw(canvas)
        return returnedBitmap
    }

    private fun showErrorDialog(message:String) {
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
            // The hostname text is checked before "503". A "503" anywhere in the message maps it
            // to the generic error.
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
           // Only the exact success string reloads the trip and shows the loading dialog again.
           // Any other message dismisses it.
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
     * This is the haversine formula. The radius in miles times 1609 gives a result in meters. For
     * example, two points 1° of latitude apart give c ≈ 0.01745, which is about 69.09 miles, or
     * about 111,170 m.
     */
    private fun calculateDistance(lat1: Float,lon1: Float,lat2: Float,lon2: Float): Float {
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
     * This uses the system density rather than the fragment's resources, and it truncates. For
     * example, 25 dp at density 1.5 gives 37.
     */
    private fun dpToPixels(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    class ContactInfoAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return 2 // Number of pages
        }
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = requireActivity().currentFocus
        // With no focused view, the keyboard is left as it is.
        if (view != null)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showLoadingDialog() {
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.dialog_loading)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun requestLocationUpdates(){
        // Without location permission, no request is made and nothing is reported.
        if (hasLocationPermission()) {
            val locationRequest = LocationRequest().apply {
                setInterval(locationIntervalMillis)
                // The second value is half the interval, which is 15000 ms with the default of
                // 30000.
                setFastestInterval(locationIntervalMillis / 2)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }
            fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
