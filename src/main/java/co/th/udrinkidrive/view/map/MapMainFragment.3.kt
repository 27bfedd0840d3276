package co.th.udrinkidrive.view.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.SensorEventListener
import android.location.Location
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.udrinkidive.feed2us.com.customer.R
import app.resources.ViewIds
import app.selection.adapter.CircleSelectionAdapter
import app.selection.adapter.GenderSelectionAdapter
import app.selection.adapter.WaypointAdapter
import app.viewmodel.TripViewModel
import co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.local.model.trip.TripDetail
import co.th.udrinkidrive.datasource.local.model.trip.TripLocation
import co.th.udrinkidrive.datasource.local.model.trip.cartype.Cartype
import co.th.udrinkidrive.datasource.local.model.trip.gender.DriverGender
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.ArrayList
import java.util.Calendar

// This excerpt of MapMainFragment covers resetting the map screen to its initial state
// and building the bitmap of a waypoint marker. It relies on these members declared elsewhere:
//   fun createLocationMarkerIcon(): Bitmap
//   fun getTripViewModel4(): TripViewModel
class MapMainFragment: Fragment(), SensorEventListener {

    private var lastLocation: Location? = null

    private var marker: Marker? = null
    private var bearing: Double? = null

    private var selectedMenuId: Int? = null

    private var googleMap: GoogleMap? = null

    private lateinit var adapterWaypoint: WaypointAdapter

    private var driverGenders: ArrayList<DriverGender>? = null
    private var driverGenderAdapter: GenderSelectionAdapter? = null

    private var cartypes: ArrayList<Cartype>? = null
    private var adapter: CircleSelectionAdapter? = null

    private var currentLocation: TripLocation? = null

    private var promoCode: String? = null

    private var dropLocations: ArrayList<TripLocation> = arrayListOf()

    fun reset() {
        googleMap?.let {
            it.clear()
        }
        val viewModel: TripViewModel = getTripViewModel4()
        viewModel.tripDetail = null
        // A new TripDetail replaces the old object, so code still holding the previous one does
        // not see its fields cleared.
        viewModel.tripDetail = TripDetail()
        viewModel.resultData.value = null
        viewModel.countData.value = 0
        viewModel.selectedItem = null
        // clear() already removed the old marker from the map. This stays null unless a current
        // location lets one be re-added below.
        marker = null
        requireView().findViewById<ImageView>(ViewIds.img_promo)
            .setImageResource(R.drawable.ic_promotion_blue)
        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_promo)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        currentLocation?.let {
            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_search_current)
                .setText(resources.getString(R.string.location_current))
            getTripViewModel4().setFromLocation(it)
            requireView().findViewById<MyTextViewFontsBold>(ViewIds.tv_topic_start_point_from)
                .setText(it.getName())
            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_start_point_from)
                .setText(it.getName())

            val position = CameraPosition.Builder()
                .target(it.getLatLng())
                .zoom(15f)
                .build()
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
            googleMap?.moveCamera(cameraUpdate)
            val rotation = bearing?.toFloat() ?: 0f
            // The centre anchor keeps the rotated icon pivoting on the location point. A null
            // bearing gives no rotation.
            marker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(it.getLatLng().latitude, it.getLatLng().longitude))
                    .rotation(rotation)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(createLocationMarkerIcon()))
            )
        }?: kotlin.run {
            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_search_current)
                .setText(resources.getString(R.string.location_will_go))

            // Country-level fallback view used when no current location is known.
            val thailand = LatLng(13.772416, 101.140332)
            val position = CameraPosition.Builder()
                .target(thailand)
                .zoom(6f)
                .build()
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
            googleMap?.moveCamera(cameraUpdate)
        }


        // This runs after both branches above, so a known lastLocation overrides their camera
        // target while keeping the zoom just set (15 or 6).
        lastLocation?.let {

            // Falls back to 15 when there is no map, though the move below then does nothing.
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

        // The first entry becomes the default. An empty list leaves nothing selected, and a null
        // list is skipped.
        driverGenders?.forEach { it.setSelect(false) }
        driverGenders?.getOrNull(0)?.setSelect(true)
        driverGenderAdapter?.notifyDataSetChanged()
        cartypes?.forEach { it.setSelect(false) }
        cartypes?.getOrNull(0)?.setSelect(true)
        adapter?.notifyDataSetChanged()
        promoCode = null
        // The waypoint list is emptied in place before the adapter is told to redraw.
        dropLocations.clear()
        adapterWaypoint.notifyDataSetChanged()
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

    fun  createMarkerBitmap(markerType: String,number: Int?): Bitmap {
        // The cast throws when context is null, so this must only be called while the fragment is
        // attached.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val marker = inflater.inflate(R.layout.custom_marker_waypoint, null)


        val markerImage = marker.findViewById<ImageView>(R.id.img_marker)
        val markerPinHead = marker.findViewById<ImageView>(R.id.img_pin_head)
        val tv_number = marker.findViewById<TextView>(R.id.tv_number)
        // Only the exact string "FROM" gets the black pin head; every other type, including
        // unknown ones, gets blue.
        when(markerType){
            "FROM" -> {
                markerPinHead.setImageResource(R.drawable.ic_pin_head_black)
            }
            else -> {
                markerPinHead.setImageResource(R.drawable.ic_pin_head_blue)

            }
        }
        // With a null number, tv_number keeps whatever text the layout gives it.
        number?.let {
            tv_number.text = "$it"
        }


        val metrics = DisplayMetrics()
        // If the fragment has no activity the metrics stay zero; measuring still yields the
        // content size, but layout gets a zero box.
        getActivity()?.getWindowManager()?.getDefaultDisplay()?.getMetrics(metrics)
        marker.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // A raw pixel count has no MeasureSpec mode bits, so it reads as UNSPECIFIED and the view
        // is measured at its content size, not the screen size.
        marker.measure(metrics.widthPixels, metrics.heightPixels)
        marker.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        marker.buildDrawingCache()
        // The bitmap takes the measured size, not the laid-out screen box. At 4 bytes per
        // ARGB_8888 pixel, a 40×60 px marker costs 9,600 bytes. Alpha keeps the area around the
        // pin transparent.
        val bitmap = Bitmap.createBitmap(
            marker.measuredWidth,
            marker.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        marker.draw(canvas)

        return bitmap

    }
}
