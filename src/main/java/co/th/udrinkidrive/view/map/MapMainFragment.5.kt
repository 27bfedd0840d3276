package co.th.udrinkidrive.view.map

import android.app.Activity
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.selection.adapter.WaypointAdapter
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.local.model.trip.LOCATIONSOURCE
import co.th.udrinkidrive.datasource.local.model.trip.TRIPTYPE
import co.th.udrinkidrive.datasource.local.model.trip.TripLocation
import co.th.udrinkidrive.datasource.local.model.trip.cartype.Cartype
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList

/**
 * Map screen that takes the results of the location pickers and listens to sensor events. A
 * result's request code picks whether it sets the start, the destination or a waypoint.
 */
class MapMainFragment : Fragment(), SensorEventListener {

    private var cachedViews: HashMap<*, *>? = null

    // Request codes of the location pickers, assigned on construction.
    private val menuTransitionId: Int
    private val selectWaypointWhere: Int
    private val byHourStateFour: Int
    private val byHourStateEight: Int

    private var selectedMenuId: Int? = null
    private lateinit var adapterWaypoint: WaypointAdapter
    private var cartypes: ArrayList<Cartype>? = null
    private var tripType: TRIPTYPE = TRIPTYPE.DISTANCE

    private var dropLocations: ArrayList<TripLocation> = arrayListOf()

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, and each branch also needs address and both
        // coordinates.
        if (resultCode == Activity.RESULT_OK) {
            // With no result intent every value here is null, so the guarded updates below are
            // skipped.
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
            if (requestCode == menuTransitionId) {
                if (address != null && latitude != null && longitude != null) {
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_start_point_from)
                        .setText(if (name != null) name else address)
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_start_point_from)
                        .setText(address)

                    getTripViewModel().setFromLocation(
                        TripLocation(
                            if (address == name) address else "${name ?: ""} $address",
                            LatLng(latitude, longitude),
                            LOCATIONSOURCE.USER
                        )
                    )
                }
                // With a destination already set, a new start moves the menu forward. Otherwise
                // the pick only fills the search field.
                if (getTripViewModel().tripDetail?.to != null) {
                    if (tripType == TRIPTYPE.DISTANCE) {
                        requireView().findViewById<MotionLayout>(R.id.motion_map)
                            .setTransition(R.id.transition_base_to_menu_collapse)
                        requireView().findViewById<MotionLayout>(R.id.motion_map)
                            .setProgress(1F)
                    } else if (tripType == TRIPTYPE.HOUR) {
                        val tripDetail = getTripViewModel().tripDetail
                        // A by-hour menu transition needs a start, a destination, a pickup time
                        // other than "Now" and a chosen hour.
                        if (tripDetail?.from != null &&
                            tripDetail.to != null &&
                            tripDetail.pickup_time != "Now" &&
                            tripDetail.byhour_hour != null
                        ) {
                            // With no selected menu state there is no start state for the
                            // transition, so none runs.
                            selectedMenuId?.let { menuId ->
                                requireView().findViewById<MotionLayout>(R.id.motion_map)
                                    .setTransition(
                                        menuId,
                                        R.id.base_byhour_menu_collapse
                                    )
                                requireView().findViewById<MotionLayout>(R.id.motion_map)
                                    .setTransitionDuration(300)
                                requireView().findViewById<MotionLayout>(R.id.motion_map)
                                    .setProgress(1F)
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

                    getTripViewModel().setFromLocation(
                        TripLocation(
                            if (address == name) address else "${name ?: ""} $address",
                            LatLng(latitude, longitude),
                            LOCATIONSOURCE.USER
                        )
                    )
                }
            } else if (requestCode == selectWaypointWhere) {
                if (address != null && latitude != null && longitude != null) {
                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_end_point_to)
                        .setText(if (name != null) name else address)
                    requireView().findViewById<MyTextViewFonts>(R.id.tv_end_point_to)
                        .setText(address)

                    val viewModel = getTripViewModel()
                    val location = TripLocation(
                        if (address == name) address else "${name ?: ""} $address",
                        LatLng(latitude, longitude)
                    )
                    // tripDetail is changed in place, then onTripDetailChanged runs, then the same
                    // object is posted to the live data.
                    viewModel.tripDetail?.to = location
                    viewModel.onTripDetailChanged()
                    viewModel.tripDetailLiveData.value = viewModel.tripDetail
                }
                // A null menu state and R.id.base both count as the starting screen.
                if (selectedMenuId == null || selectedMenuId == R.id.base) {
                    if (getTripViewModel().tripDetail?.from != null) {
                        if (tripType == TRIPTYPE.DISTANCE) {
                            requireView().findViewById<MotionLayout>(R.id.motion_map)
                                .setTransition(R.id.transition_base_to_menu_collapse)
                            requireView().findViewById<MotionLayout>(R.id.motion_map)
                                .setProgress(1F)
                        } else if (tripType == TRIPTYPE.HOUR) {
                            val tripDetail = getTripViewModel().tripDetail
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
                                        .setProgress(1F)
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

                    val tripDetail = getTripViewModel().tripDetail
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
                                .setProgress(1F)
                        }
                    }
                }
            } else if (requestCode == byHourStateFour) {
                if (address != null && latitude != null && longitude != null) {
                    // Joined label for the trip detail: name "Central" with address "Rama 1 Rd"
                    // gives "Central Rama 1 Rd". A null name gives " Rama 1 Rd", and a name equal
                    // to the address gives the address once.
                    val locationName = if (address == name) address else "${name ?: ""} $address"
                    // The adapter's list keeps address and name in separate fields, not the joined
                    // label. It is appended even when the waypoint cap below skips the view model.
                    dropLocations.add(
                        TripLocation(
                            address,
                            LatLng(latitude, longitude),
                            name
                        )
                    )

                    val viewModel = getTripViewModel()
                    val location = TripLocation(
                        locationName,
                        LatLng(latitude, longitude)
                    )
                    // The size check runs before the add, so a list holding 4 still accepts one
                    // more; at most 5 waypoints reach the trip detail.
                    if ((viewModel.tripDetail?.waypoint?.size ?: 0) <= 4) {
                        if (viewModel.tripDetail?.waypoint == null) {
                            viewModel.tripDetail?.waypoint = ArrayList()
                        }
                        viewModel.tripDetail?.waypoint?.add(location)
                        viewModel.tripDetailLiveData.value = viewModel.tripDetail
                        viewModel.onTripDetailChanged()
                    }
                    // The new row is the last one, at index size - 1, so notify after the add.
                    adapterWaypoint.notifyItemInserted(dropLocations.size -1)

                    requireView().findViewById<MyTextViewFontsBold>(R.id.tv_topic_drop_collapse)
                        .setText(
                            "${dropLocations.size} ${resources.getString(R.string.location_drop)}"
                        )
                    // With more than 2 drops the collapsed summary is replaced by the full drop
                    // list.
                    if (dropLocations.size > 2) {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_drop_collapse)
                            .setVisibility(View.GONE)
                        requireView().findViewById<RelativeLayout>(R.id.rl_drop)
                            .setVisibility(View.VISIBLE)
                        // The menu is refreshed only when a menu state is selected and it is not
                        // the collapsed one.
                        if (selectedMenuId != null && selectedMenuId != R.id.menu_collapse) {
                            updateMenuState()
                        }
                    }
                }
            } else if (requestCode == byHourStateEight) {
                // The waypoint index is read from the intent, so a null intent ends the edit.
                if (data !== null) {
                    val position = data.getIntExtra("INDEX", -1)
                    // A missing "INDEX" extra reads as -1, and then nothing is changed or
                    // refreshed.
                    if (position > -1) {

                        // getOrNull leaves currentPoint null for an out-of-range index, so the
                        // updates below skip it.
                        val currentPoint = dropLocations.getOrNull(position)
                        if (address != null && latitude != null && longitude != null) {
                            val viewModel = getTripViewModel()
                            val location = TripLocation(
                                if (address == name) address else "${name ?: ""} $address",
                                LatLng(latitude, longitude)
                            )
                            // The waypoint is edited in place, so the same tripDetail is posted
                            // again to make observers see the change.
                            viewModel.tripDetail?.waypoint?.getOrNull(position)?.let {
                                it.latLng = location.latLng
                                it.name = location.name
                                viewModel.tripDetailLiveData.value =
                                    viewModel.tripDetail
                            }
                            viewModel.onTripDetailChanged()

                            currentPoint?.name = address
                            currentPoint?.latLng = LatLng(latitude, longitude)
                            currentPoint?.place = name
                        }

                        // The row is refreshed even when the picker gave no usable coordinates.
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

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached view lookups belong to the view being destroyed and must not outlive it.
        cachedViews?.clear()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.mapview).onPause()
        // Each sensor is unregistered only if it was found, since either may be absent on a
        // device.
        if (accelerometer != null) {
            sensorManager?.unregisterListener(this, accelerometer)
        }
        if (magnetometer != null) {
            sensorManager?.unregisterListener(this, magnetometer)
        }
    }

}
