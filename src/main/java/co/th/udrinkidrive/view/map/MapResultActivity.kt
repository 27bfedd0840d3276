/*
 * Lets the user pick one location on a map and returns it to the caller as an activity result.
 * onCreate reads a state and optional start coordinates from the intent, then sets up the map, the
 * search field, two place lists fed by one list of saved addresses, and the confirm, back and
 * favourite buttons. Camera movement drives the flow: a gesture marks moveSource as USER_DRAG, and
 * when the camera settles the centre is reverse-geocoded into the search field. For BYHOUR trips
 * and SOURCE picks the centre is also checked against a boundary polygon from the view model,
 * which decides whether confirm shows. Picks from either list set moveSource to AUTO_COMPLETE
 * before moving the camera, so the settle step keeps the chosen name instead of geocoding over it.
 */
package co.th.udrinkidrive.view.map

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyEdittextFontsBold
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress
import app.map.dialogs.PlaceAdapter
import co.th.udrinkidrive.map.dialogs.PlaceSearchAdapter
import app.result.Resource
import app.viewmodel.ProfileViewModel
import io.github.florent37.shapeofview.shapes.CircleView
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.maps.GeoApiContext
import com.google.maps.GeocodingApi
import com.google.maps.PendingResult
import com.google.maps.android.PolyUtil
import com.google.maps.model.GeocodingResult
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Single activity that holds all map, search and favourite state. Nearly all wiring happens in
 * onCreate, and the overrides at the end forward resume, pause, stop and destroy to the MapView.
 */
class MapResultActivity : AppCompatActivity() {
    /**
     * Null until onMapReady runs. Every use outside that callback goes through ?. or let, so taps
     * before the map is ready leave the camera alone.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Koin-provided view model. Each call on it below is observed with this activity as the
     * lifecycle owner, so results stop arriving once the activity is destroyed.
     */
    private val viewModel: ProfileViewModel by viewModel()
    /**
     * Search-results adapter, built in onCreate over the addresses list and filtered by
     * searchWatcher as the user types.
     */
    private var placesAdapter: PlaceSearchAdapter? = null
    /**
     * Bounding box of the loaded boundary perimeter. It stays null when the perimeter is empty or
     * never loads.
     */
    private var bounds: LatLngBounds? = null
    /**
     * Saved favourite addresses, passed to both adapters in onCreate. The favLocations observer
     * clears and refills this same instance and then notifies both adapters. findFavoriteAddress
     * and the place-id checks read it to decide the star state.
     */
    private val addresses = ArrayList<LocationAddress>()
    /**
     * Adapter for the favourites list. Its listener either selects a saved place or deletes it.
     */
    private var favoritesAdapter: PlaceAdapter? = null
    /**
     * Set to USER_DRAG when a gesture starts and to AUTO_COMPLETE just before a programmatic move
     * from a list. The camera-idle handler reads it and reverse-geocodes only for USER_DRAG.
     */
    private var moveSource: MoveSource? = null // Track move source
    /**
     * Polygon drawn from the loaded boundary. While it is null, boundary checks are skipped and
     * confirm is shown wherever the camera stops.
     */
    private var boundaryPolygon: com.google.android.gms.maps.model.Polygon? = null
    /**
     * A null moveSource matches neither value, as for the first camera moves made at startup.
     */
    private enum class MoveSource {
        USER_DRAG,
        AUTO_COMPLETE
    }

    /**
     * Fused location client, created in onCreate. Only lastLocation is read from it, and each read
     * sits behind a location-permission check.
     */
    private var locationClient: FusedLocationProviderClient? = null



    /**
     * Same check as hasLocationPermission, used by the my-location button and the camera-idle
     * handler. It is evaluated fresh on each call and never cached.
     */
    private fun instantCheckLocationPermission() =
        hasLocationPermission()

    /**
     * Reverse-geocodes with a Thai locale and reads at most one result. Any exception, such as no
     * network, is swallowed, and the fields keep their previous text.
     * The lookup blocks on the network, so it runs off the main thread before the watcher is detached.
     */
    private fun updateAddressFromLocation(latLng: LatLng) {
      // lifecycleScope runs on the main thread, so only the geocoder call is moved to IO and the
      // view updates after it stay on the main thread. The coroutine is cancelled if the activity
      // is destroyed before the lookup returns.
      lifecycleScope.launch {
      try {
          val geocoder = Geocoder(this@MapResultActivity, Locale("TH"))
          val addresses = withContext(Dispatchers.IO) { geocoder.getFromLocation(latLng.latitude,latLng.longitude, 1) }

          val searchField = findViewById<MyEdittextFontsBold>(R.id.et_place_search)
          // searchWatcher hides the sub-location row and opens the search results on any non-empty
          // text, so it is detached before the programmatic setText below and re-attached
          // afterwards.
          searchField.removeTextChangedListener(searchWatcher)

          // getOrNull(0) covers both a null list and an empty one. In either case the fields are
          // left as they were, but the watcher is still re-attached below.
          val address = addresses?.getOrNull(0)
          if (address != null) {

                  // The first address line is used as the field text, the sub-location text and
                  // the favourite key. It must equal a saved formatted_address exactly for the
                  // star to light.
                  val formattedAddress = address.getAddressLine(0)

                  findViewById<MyEdittextFontsBold>(R.id.et_place_search)
                      .setText(address.getAddressLine(0))
                  findViewById<ImageView>(R.id.img_clear_text).visibility =
                      View.VISIBLE
              findViewById<MyTextViewFonts>(R.id.tv_show_sub_location).setText(formattedAddress)
              // The row is shown even though searchWatcher would hide it, because the watcher is
              // detached at this point.
              findViewById<TableRow>(R.id.tb_show_sub_location).visibility = View.VISIBLE
              // Qualified with this@MapResultActivity to read the saved-favourites field rather
              // than the local geocoder result, which has the same name.
              val fav = findFavoriteAddress(formattedAddress, this@MapResultActivity.addresses)
              // Star reflects whether this exact text is already saved. A saved formatted_address
              // that differs only in spacing or case still gives the inactive star.
              if (fav != null) {
                    findViewById<ImageView>(R.id.img_star_favorite).setImageResource(
                        R.drawable.ic_star_active_svg
                    )
                } else {
                    findViewById<ImageView>(R.id.img_star_favorite).setImageResource(
                        R.drawable.ic_star_inactive_svg
                    )
                }

            }

            // Re-attached whether or not an address was found, so typing afterwards keeps
            // searching.
            findViewById<MyEdittextFontsBold>(R.id.et_place_search)
                    .addTextChangedListener(searchWatcher)
        }catch (e: Exception){

        }
      }
    }

    /**
     * Linear scan that returns the first saved address whose formatted_address equals
     * targetAddress exactly, with case and whitespace counting. It returns null for an empty list
     * or no match. Its callers use it to colour the star after geocoding and to choose between add
     * and delete in the favourite button.
     */
    private fun findFavoriteAddress(
        targetAddress: String,
        addressList: ArrayList<LocationAddress>
    ): LocationAddress? {
        for (address in addressList) {
                if (targetAddress == address.formatted_address) {
                    return address // Return the found item
                }
        }
        return null // Return null if no item is found
    }

    /**
     * Checks ACCESS_FINE_LOCATION only. A coarse-only grant counts as no permission, so the
     * my-location layer and lastLocation reads stay off.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. Results
     * carrying any other code are ignored there.
     */
    private var permissionRequestCode = 200

    /**
     * Shows a dialog with one button that cannot be cancelled, so back and outside taps do nothing
     * and only bt_confirm dismisses it. Each call builds and shows a new dialog. Because the
     * camera-idle handler calls this on every stop outside the boundary, dialogs can pile up.
     */
    private fun showErrorDialog(error: String) {


        var errorDialog = Dialog(this,R.style.MyDialogTheme)
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        errorDialog.setContentView(R.layout.dialog_ok)
        errorDialog.setCancelable(false)

        // Transparent window background, so only what the dialog_ok layout draws itself is
        // visible.
        errorDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val tvTitle = errorDialog.findViewById<TextView>(R.id.tv_text_confirm)
        val tvVersion = errorDialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val btDriverClose = errorDialog.findViewById<Button>(R.id.bt_confirm)

        // Substring check that swaps the host-lookup failure message for the localized
        // check-your-internet string. Any other message is shown verbatim.
        if(error.contains("No address associated with hostname")){
            tvVersion.text =
                resources.getString(R.string.error_pleasecheckyourinternet)
        }else{
            tvVersion.text = error
        }
        btDriverClose.text =
            resources.getString(R.string.contact_driver_close)
        btDriverClose.setOnClickListener{
            errorDialog.dismiss()
        }



        errorDialog.show()

    }

    /**
     * Wires everything in one pass, where order matters: Places is initialised before use,
     * MapView.onCreate runs before getMapAsync, adapters exist before their RecyclerViews and
     * listeners, and searchWatcher is attached near the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_result)
        // Initialize Places
        val apiKey = getString(R.string.google_maps_key)
        // Places must be initialised before any Places client is used. It takes the Android maps
        // key, while the web geocoding below uses a second key.
        Places.initialize(this, apiKey)

        // Separate client for the web Geocoding API. Only the favourite button uses it, to get a
        // place id and address for the camera centre.
        val geoApiContext = GeoApiContext.Builder().apiKey(getString(R.string.google_maps_key_web)).build()

         // STATE picks the title and the start behaviour: SOURCE, DROP or DESTINATION. Any other
         // value, including a missing one, takes the final else branches.
         val state = intent.getStringExtra("STATE")
         // -1 marks an absent INDEX or coordinate, and takeIf turns it into null. A real latitude
         // or longitude of exactly -1.0 is therefore treated as missing too.
         val index = intent.getIntExtra("INDEX", -1).takeIf {it  != -1}
        // TYPE defaults to DISTANCE. Only BYHOUR changes behaviour: it turns on the boundary check
        // for every state and gives the polygon a visible fill.
        val taxiType = intent.getStringExtra("TYPE") ?: "DISTANCE"
         val lat = intent.getDoubleExtra("LATITUDE", -1.0).takeIf {it  != -1.0}
         val lng = intent.getDoubleExtra("LONGITUDE", -1.0).takeIf {it  != -1.0}


        if(state == "SOURCE"){
            findViewById<MyTextViewFontsBold>(R.id.tv_title_search).setText("FROM")
        }else if(state == "DROP"){
            findViewById<MyTextViewFontsBold>(R.id.tv_title_search).setText("DROP")
            // With no coordinates the screen opens in search mode: favourites shown, confirm
            // hidden and the keyboard forced up. This needs both to be null; if only one is null,
            // this block is skipped and onMapReady also skips its coordinate branch.
            if(lat == null && lng == null){
                findViewById<RecyclerView>(R.id.rv_favorite).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.GONE
                findViewById<MyEdittextFontsBold>(R.id.et_place_search).requestFocus()
                val imm: InputMethodManager = getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. For DROP and
                // DESTINATION the camera-idle handler leaves it up in exactly this no-coordinate
                // case.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }else{
            // Every state other than SOURCE and DROP, DESTINATION and null included, is titled TO.
            findViewById<MyTextViewFontsBold>(R.id.tv_title_search).setText("TO")
            if(lat == null && lng == null){
                findViewById<RecyclerView>(R.id.rv_favorite).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.GONE
                findViewById<MyEdittextFontsBold>(R.id.et_place_search).requestFocus()
                val imm: InputMethodManager = getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }
        // Setup MapView
        val mapView = findViewById<MapView>(R.id.mapView)
        // MapView needs onCreate forwarded before getMapAsync. The later lifecycle calls are
        // forwarded in the overrides at the bottom.
        mapView.onCreate(savedInstanceState)
        // The adapter's selection listener is attached further down, once the map callback has
        // been registered.
        placesAdapter = PlaceSearchAdapter(context = this, places = addresses)
                locationClient = LocationServices.getFusedLocationProviderClient(this)
                // Set up map
                mapView.getMapAsync(object : OnMapReadyCallback {
                    override fun onMapReady(q: GoogleMap) {
                        // googleMap is non-null from here on. The camera listeners, the boundary
                        // observer and the start moves all need it, which is why they are set up
                        // inside this callback.
                        googleMap = q

                           val settings =  googleMap!!.uiSettings
                            // The built-in button is turned off because cv_mylocation below
                            // replaces it and also reverse-geocodes the new position.
                            settings.isMyLocationButtonEnabled = false
                            // setMyLocationEnabled needs the permission at call time. If the
                            // permission is granted later, onRequestPermissionsResult turns the
                            // layer on instead.
                            if (hasLocationPermission()) {
                                googleMap?.setMyLocationEnabled(true)
                            }
                            // Wide starting view at zoom 6. It is replaced by a zoom-16 view once
                            // coordinates or a last known location are available.
                            val countryOverview = CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder()
                                    .target(LatLng(13.772416, 101.140332))
                                    .zoom(6f)
                                    .build()
                            )
                            googleMap?.moveCamera(countryOverview)

                            // Padding is 8 dp left and right and 60 dp top and bottom. With equal
                            // top and bottom values, the camera target stays at the view's
                            // vertical centre. At density 3.0 this is 24 px and 180 px.
                            googleMap?.setPadding(
                                dpToPx(8),
                                dpToPx(60),
                                dpToPx(8),
                                dpToPx(60)
                            )

                            // Coordinates from the caller come first: the camera zooms to 16 there
                            // and the field is filled by reverse-geocoding. moveSource is still
                            // null, so the idle handler does not geocode a second time.
                            if (lat != null && lng != null) {
                                googleMap?.moveCamera(
                                    CameraUpdateFactory.newCameraPosition(
                                        CameraPosition.Builder()
                                            .target(LatLng(lat, lng))
                                            .zoom(16f)
                                            .build()
                                    )
                                )
                                updateAddressFromLocation(LatLng(lat, lng))
                            }else if(state == "DESTINATION" || state == "DROP"){
                                // DESTINATION and DROP without coordinates only centre on the last
                                // known location. There is no reverse-geocode, so the search field
                                // stays empty for typing.
                                if (hasLocationPermission()) {
                                    locationClient?.lastLocation?.addOnCompleteListener(
                                        object : OnCompleteListener<Location> {
                                            override fun onComplete(p0: Task<Location>) {
                                                // lastLocation completes with a null result when no
                                                // fix is cached. The let then skips the move and the
                                                // wide view stays.
                                                val loc = p0.result
                                                loc?.let {
                                                    if(it != null){
                                                        googleMap?.moveCamera(
                                                            CameraUpdateFactory.newCameraPosition(
                                                                CameraPosition.Builder()
                                                                    .target(LatLng(
                                                                        it.latitude,
                                                                        it.longitude
                                                                    ))
                                                                    .zoom(16f)
                                                                    .build()
                                                            )
                                                        )
                                                    }

                                                }
                                            }

                                        })


                                }
                            }else{
                                        // The remaining states, SOURCE among them, centre on the
                                        // last known location and fill the field from it. Without
                                        // permission they fall back to the same search mode that
                                        // onCreate uses when no coordinates are given.
                                        if (hasLocationPermission()) {
                                            locationClient?.lastLocation?.addOnCompleteListener(

                                                    object : OnCompleteListener<Location> {
                                                        override fun onComplete(p0: Task<Location>) {
                                                            val loc = p0.result
                                                            loc?.let {
                                                                if(loc != null){
                                                                    googleMap?.moveCamera(
                                                                        CameraUpdateFactory.newCameraPosition(
                                                                            CameraPosition.Builder()
                                                                                .target(
                                                                                    LatLng(
                                                                                        it.latitude,
                                                                                        it.longitude
                                                                                    )
                                                                                )
                                                                                .zoom(16f)
                                                                                .build()
                                                                        )
                                                                    )
                                                                    // Geocoded here because moveSource is not USER_DRAG,
                                                                    // so the idle handler would not do it.
                                                                    updateAddressFromLocation(LatLng(it.latitude,it.longitude))
                                                                }

                                                            }
                                                        }

                                                    })
                                        }else{
                                            findViewById<RecyclerView>(R.id.rv_favorite).visibility = View.VISIBLE
                                            findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.GONE
                                            findViewById<MyEdittextFontsBold>(R.id.et_place_search).requestFocus()

                                        val imm: InputMethodManager = getSystemService(
                                                Context.INPUT_METHOD_SERVICE
                                            ) as InputMethodManager
                                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                                        }
                            }

                            // Custom my-location button. With permission it centres on the last
                            // fix at zoom 16 and reverse-geocodes it. Without permission a tap
                            // does nothing.
                            findViewById<CircleView>(R.id.cv_mylocation).setOnClickListener{


                                if (instantCheckLocationPermission()) {
                                    locationClient?.lastLocation?.addOnCompleteListener(
                                        object : OnCompleteListener<Location> {
                                            override fun onComplete(p0: Task<Location>) {
                                                val loc = p0.result
                                                loc?.let {
                                                    if(it != null){
                                                        googleMap?.moveCamera(
                                                            CameraUpdateFactory.newCameraPosition(
                                                                CameraPosition.Builder()
                                                                    .target(
                                                                        LatLng(
                                                                            it.latitude,
                                                                            it.longitude
                                                                        )
                                                                    )
                                                                    .zoom(16f)
                                                                    .build()
                                                            )
                                                        )
                                                        updateAddressFromLocation(LatLng(it.latitude,it.longitude))
                                                    }

                                                }
                                            }

                                        })

                                }

                            }

                            // Made visible only after its click listener is set inside the map
                            // callback.
                            findViewById<CircleView>(R.id.cv_mylocation).apply {
                                this@apply.visibility = View.VISIBLE
                            }
                            googleMap?.let { myMap ->
                                try {
                                // Runs every time the camera stops, after gestures and
                                // programmatic moves alike. What it does depends on moveSource,
                                // state and taxiType.
                                myMap.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
                                    override fun onCameraIdle() {
                                        val cameraPosition: CameraPosition =
                                            googleMap?.cameraPosition ?: return
                                        val center: LatLng = cameraPosition.target ?: return

                                        // Resets the scroll offset that onCameraMoveStarted sets
                                        // to 6 dp when a gesture begins.
                                        findViewById<ConstraintLayout>(R.id.cl_pin_center).setScrollY(dpToPx(0))

                                        // The keyboard is hidden on settle except where the screen
                                        // opened it for searching. SOURCE hides it only with
                                        // permission; DESTINATION and DROP hide it only when
                                        // coordinates were passed; any other state always hides
                                        // it. currentFocus!! throws when nothing has focus, and
                                        // the empty catch absorbs that.
                                        try {
                                            if(state == "SOURCE"){
                                                if(instantCheckLocationPermission()){
                                                    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                                                }
                                            }else if(state == "DESTINATION"){
                                                if(lat != null || lng != null){
                                                    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                                                }
                                            }else{
                                                if(state != "DROP" || lat != null || lng != null){
                                                    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                                                }
                                            }
                                        }catch (e:Exception){

                                        }
                                        // Only update address if move was from user dragging
                                        if (moveSource == MoveSource.USER_DRAG) {
                                            // Fills the search field and sub-location row from the
                                            // settled centre. It runs asynchronously, so the
                                            // boundary check below may finish first.
                                            updateAddressFromLocation(center)

                                            // A drag ends any search, so both lists are hidden.
                                            if (findViewById<RecyclerView>(R.id.places_recycler_view).visibility == View.VISIBLE) {
                                                findViewById<RecyclerView>(R.id.places_recycler_view).visibility = View.GONE
                                            }
                                            if (findViewById<RecyclerView>(R.id.rv_favorite).visibility == View.VISIBLE) {


                                                findViewById<RecyclerView>(R.id.rv_favorite).visibility = View.GONE
                                            }

                                            // The boundary check applies to BYHOUR trips in any
                                            // state and to SOURCE picks; every other combination
                                            // shows confirm. For example, BYHOUR with a loaded
                                            // polygon and the centre outside it hides confirm and
                                            // opens the area dialog, once per settle.
                                            if(taxiType == "BYHOUR"){
                                                // Before the boundary loads, boundaryPolygon is null
                                                // and confirm is shown without a check. Once it
                                                // loads, containsLocation with geodesic false tests
                                                // the centre against straight edges between the
                                                // perimeter points.
                                                if(boundaryPolygon?.points != null) {
                                                    // Check if the LatLng point is within the polygon boundary
                                                    val isWithinBoundary =
                                                        PolyUtil.containsLocation(
                                                            center,
                                                            boundaryPolygon?.points ?: listOf(),
                                                            false
                                                        )
                                                    if (isWithinBoundary) {
                                                        // Execute code when the location is within the boundary
                                                        findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.VISIBLE
                                                    } else {
                                                        findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.GONE
                                                        showErrorDialog(resources.getString(R.string.area_not_available_yet))
                                                    }

                                                }else{
                                                    findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.VISIBLE
                                                }
                                            }else if(state == "SOURCE"){
                                                (bounds == null).toString()
                                                // Same check as the BYHOUR branch, for SOURCE picks
                                                // of any other taxiType.
                                                if(boundaryPolygon?.points != null) {
                                                    // Check if the LatLng point is within the polygon boundary
                                                    val isWithinBoundary =
                                                        PolyUtil.containsLocation(
                                                            center,
                                                            boundaryPolygon?.points ?: listOf(),
                                                            false
                                                        )
                                                    if (isWithinBoundary) {
                                                        // Execute code when the location is within the boundary
                                                        findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.VISIBLE
                                                    } else {
                                                        findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.GONE
                                                        showErrorDialog(resources.getString(R.string.area_not_available_yet))
                                                    }

                                                }else{
                                                    findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.VISIBLE
                                                }
                                            }else{
                                                findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.VISIBLE
                                            }
                                        }else{
                                            // Clears the AUTO_COMPLETE mark, so only the one
                                            // programmatic move skips geocoding. The drag branch
                                            // above does not clear USER_DRAG; that mark stays
                                            // until a later gesture or list pick overwrites it.
                                            moveSource = null
                                            // Same boundary rules as the drag branch but without
                                            // geocoding. A place picked from a list therefore
                                            // keeps its name but can still be turned away by the
                                            // boundary.
                                            if(taxiType == "BYHOUR"){
                                                if(boundaryPolygon?.points != null) {
                                                    // Check if the LatLng point is within the polygon boundary
                                                    val isWithinBoundary =
                                                        PolyUtil.containsLocation(
                                                            center,
                                                            boundaryPolygon?.points ?: listOf(),
                                                            false
                                                        )
                                                    if (isWithinBoundary) {
                                                        // Execute code when the location is within the boundary
                                                        findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.VISIBLE
                                                    } else {
                                                        findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.GONE
                                                        showErrorDialog(resources.getString(R.string.area_not_available_yet))
                                                    }

                                                }else{
                                                    findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.VISIBLE
                                                }
                                            }else if(state == "SOURCE"){
                                                if(boundaryPolygon?.points != null) {
                                                    // Check if the LatLng point is within the polygon boundary
                                                    val isWithinBoundary =
                                                        PolyUtil.containsLocation(
                                                            center,
                                                            boundaryPolygon?.points ?: listOf(),
                                                            false
                                                        )
                                                    if (isWithinBoundary) {
                                                        // Execute code when the location is within the boundary
                                                        findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.VISIBLE
                                                    } else {
                                                        findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.GONE
                                                        showErrorDialog(resources.getString(R.string.area_not_available_yet))
                                                    }

                                                }else{
                                                    findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.VISIBLE
                                                }
                                            }else{
                                                findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                })
                                } catch (e: RemoteException) {
                                    // Wraps the checked RemoteException in the Maps SDK's
                                    // unchecked RuntimeRemoteException.
                                    throw RuntimeRemoteException(e)
                                }
                                try {
                                // Fires when a camera move begins. Only gestures mark a drag.
                                myMap.setOnCameraMoveStartedListener(object : GoogleMap.OnCameraMoveStartedListener {
                                    override fun onCameraMoveStarted(reason: Int) {
                                        // 1 is
                                        // GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE.
                                        // moveCamera calls report other reasons and leave
                                        // moveSource as it was. For a gesture, the pin layer's
                                        // content is scrolled by 6 dp, which is 12 px at density
                                        // 2.0.
                                        if (reason == 1) {
                                            // User has panned/dragged the map
                                            findViewById<ConstraintLayout>(R.id.cl_pin_center).setScrollY(dpToPx(6))
                                            // Overwrites any AUTO_COMPLETE mark, so dragging after
                                            // picking a place geocodes the new centre.
                                            moveSource = MoveSource.USER_DRAG
                                            // Confirm is hidden while dragging, and the idle
                                            // handler decides whether to show it again.
                                            try {
                                                val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                                                findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.GONE
                                            }catch (e:Exception){

                                            }

                                            // Focus leaves the search field, so the next tap on it
                                            // fires the focus listener again, which reopens
                                            // favourites when the field is empty.
                                            findViewById<MyEdittextFontsBold>(R.id.et_place_search).clearFocus()

                                        }

                                    }
                                })
                                } catch (e: RemoteException) {
                                    throw RuntimeRemoteException(e)
                                }
                            }


                            // Observed inside onMapReady so googleMap exists when the polygon is
                            // added. Each Success emission adds another polygon and replaces
                            // boundaryPolygon with the newest.
                            viewModel.loadBoundary().observe(this@MapResultActivity, object :
                                Observer<Any?> {
                                override fun onChanged(t: Any?) {
                                    // Unchecked cast. Null and any Resource that is not Success
                                    // are ignored.
                                    val result = t as Resource<BoundaryResponse>?

                                    if (result is Resource.Success) {
                                            // A Success with no data or no perimeter returns
                                            // without drawing. boundaryPolygon then stays null and
                                            // confirm is not gated.
                                            val boundaries = result.data?.perimeter ?: return
                                            // BYHOUR gets a fill with alpha 20 of 255. Other types
                                            // get alpha 0, so only the 2 px stroke is visible, but
                                            // that polygon is still stored and used for SOURCE
                                            // checks.
                                            val boundary =
                                                if (taxiType == "BYHOUR") googleMap?.addPolygon(PolygonOptions().addAll(boundaries).clickable(false).fillColor(Color.argb(20, 51, 53, 255)).strokeWidth(2f)
                                                    .strokeColor(Color.argb(20, 51, 53, 255)))
                                                    else  googleMap?.addPolygon(PolygonOptions().addAll(boundaries).clickable(false).fillColor(Color.argb(0, 51, 53, 255)).strokeWidth(2f)
                                                    .strokeColor(Color.argb(20, 51, 53, 255)))

                                            boundaryPolygon = boundary
                                            // LatLngBounds.Builder.build throws when no point was
                                            // included, hence the emptiness guard before building.
                                            if (boundaries.isNotEmpty()) {
                                                val builder = LatLngBounds.builder()
                                                boundaries.forEach { latLng ->
                                                    Gson().toJson(latLng).toString()
                                                    builder.include(latLng)
                                                }
                                                boundaries.isNotEmpty().toString()
                                                if (boundaries.isNotEmpty()) {
                                                    this@MapResultActivity.bounds = builder.build()
                                                }
                                            }
                                    }
                                }

                            })

                    }
                })
                // The names follow PlaceAdapter's interface: onFavoriteClick here selects the
                // saved place, and onPlaceClick deletes it from favourites.
                favoritesAdapter = PlaceAdapter(context = this,addresses,object : PlaceAdapter.PlaceActionListener {
                        override fun onFavoriteClick(place: LocationAddress) {
                           // Entries without both coordinates are ignored, since the camera has no
                           // target for them.
                           if(place.lat != null && place.lng != null){
                                // The watcher is detached so the setText below neither hides the
                                // sub-location row nor opens search results. It is re-attached at
                                // the end.
                                findViewById<MyEdittextFontsBold>(R.id.et_place_search).removeTextChangedListener(
                                    searchWatcher
                                )
                               try{
                                   val imm = this@MapResultActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                   imm.hideSoftInputFromWindow(this@MapResultActivity.currentFocus!!.windowToken, 0)
                               }catch (e:Exception){

                               }

                                findViewById<MyEdittextFontsBold>(R.id.et_place_search).setText(place.name)
                               // Focus is cleared from the field and handed to lv_parent, so the
                               // focus listener's favourites and confirm-hiding rules stop
                               // applying.
                               findViewById<MyEdittextFontsBold>(R.id.et_place_search).clearFocus()
                               findViewById<LinearLayout>(R.id.lv_parent).requestFocus()

                               findViewById<MyTextViewFonts>(R.id.tv_show_sub_location).setText(place.formatted_address)
                                // Set before moveCamera so the idle handler skips
                                // reverse-geocoding and keeps the saved name and address shown
                                // here.
                                moveSource = MoveSource.AUTO_COMPLETE
                                val target = LatLng(place?.lat!!,place.lng!!)
                                // Zoom 18, which is closer than the 16 used for location fixes.
                                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 18f))
                               findViewById<TableRow>(R.id.tb_show_sub_location).visibility = View.VISIBLE
                               findViewById<RecyclerView>(R.id.places_recycler_view).visibility = View.GONE
                               findViewById<RecyclerView>(R.id.rv_favorite).visibility = View.GONE
                               findViewById<ImageView>(R.id.img_clear_text).visibility = View.VISIBLE
                               // Star is set to active without a lookup, because the place came
                               // from the saved list.
                               findViewById<ImageView>(R.id.img_star_favorite).setImageResource(
                                    R.drawable.ic_star_active_svg
                                )
                                findViewById<MyEdittextFontsBold>(R.id.et_place_search).addTextChangedListener(
                                    searchWatcher
                                )
                           }

                        }

                        // Deletes the saved place using its id and coordinates. The result is not
                        // read here; the favourites list updates only when favLocations emits
                        // again.
                        override fun onPlaceClick(place: LocationAddress) {
                            val placeLat = place.lat
                            val placeLng = place.lng
                            if(placeLat != null && placeLng != null){
                                viewModel.deleteFavLocation(place.place_id,placeLat,placeLng).observe(this@MapResultActivity,
                                    object : Observer<Any?> {
                                        override fun onChanged(t: Any?) {
                                            val result = t as Resource<*>?
                                            Gson().toJson(result)
                                        }

                                    })
                            }
                        }
                    })
                            // Favourites list laid out vertically. favoritesAdapter is assigned
                            // just above, so it is set by this point.
                            findViewById<RecyclerView>(R.id.rv_favorite).apply {
                                layoutManager = LinearLayoutManager(this@MapResultActivity, LinearLayoutManager.VERTICAL, false)
                                adapter = favoritesAdapter
                            }
                            // On gaining focus, favourites appear if the field is empty and
                            // confirm is hidden. Losing focus changes nothing.
                            findViewById<MyEdittextFontsBold>(R.id.et_place_search).setOnFocusChangeListener { view, b ->
                                if (b) {
                                    if(findViewById<MyEdittextFontsBold>(R.id.et_place_search).text.toString().isEmpty()){
                                        findViewById<RecyclerView>(R.id.rv_favorite).visibility = View.VISIBLE
                                    }
                                }
                                if (b) {
                                    findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.GONE
                                }
                            }
                // Unchecked cast. A non-null list replaces the contents of addresses in place and
                // refreshes both adapters; a null emission keeps the old list.
                viewModel.favLocations.observe(this,
                    object : Observer<Any?> {
                        override fun onChanged(t: Any?) {
                            val list = t as ArrayList<LocationAddress>?
                            if(list != null){
                                addresses.clear()
                                addresses.addAll(list)

                                placesAdapter?.notifyDataSetChanged()
                                favoritesAdapter?.notifyDataSetChanged()
                            }
                        }
                    })
                // Clearing the text goes through searchWatcher, which is attached, so it also
                // hides the clear icon and search results and shows favourites. This handler then
                // hides the sub-location row and confirm.
                findViewById<ImageView>(R.id.img_clear_text).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        findViewById<MyEdittextFontsBold>(R.id.et_place_search).setText("")
                        findViewById<TableRow>(R.id.tb_show_sub_location).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_confirm).visibility = View.GONE

                    }
                })

                // Search results list, shown and hidden by searchWatcher and the selection
                // handlers.
                findViewById<RecyclerView>(R.id.places_recycler_view).apply {
                    layoutManager = LinearLayoutManager(this@MapResultActivity, LinearLayoutManager.VERTICAL, false)
                    adapter = placesAdapter
                }
                // Search-result actions. onFavoriteClick toggles the saved state by place id: a
                // match is deleted, otherwise the place is added. Places missing a name, address,
                // location or id are ignored.
                placesAdapter?.placeSelectionListener = object : PlaceSearchAdapter.PlaceSelectionListener {
                    override fun onFavoriteClick(place: Place) {
                        val name = place.name ?: return
                        val address = place.address ?: return
                        val latLng = place.latLng ?: return
                        val placeId = place.id ?: return

                       // Matching here is by place_id, unlike findFavoriteAddress, which compares
                       // formatted address text.
                       val filteredList = addresses.filter {
                            it.place_id == placeId
                        }

                        if (filteredList.isNotEmpty()) {

                            viewModel.deleteFavLocation(placeId,latLng.latitude,latLng.longitude).observe(this@MapResultActivity,
                                object : Observer<Any?> {
                                    override fun onChanged(t: Any?) {
                                        val result = t as Resource<*>?
                                        Gson().toJson(result)
                                        // notifyDataSetChanged runs on every emission of the
                                        // call's result, not only on success.
                                        placesAdapter?.notifyDataSetChanged()

                                    }

                                })
                        }else{
                            viewModel.addFavLocation(placeId,name,address,latLng.latitude,latLng.longitude)
                                .observe(this@MapResultActivity,
                                    object : Observer<Any?> {
                                        override fun onChanged(t: Any?) {
                                            val result = t as Resource<*>?
                                            Gson().toJson(result)
                                            placesAdapter?.notifyDataSetChanged()

                                        }

                                    })
                        }

                    }

                    // Same selection steps as a favourite pick. The watcher is detached, the
                    // fields are filled, AUTO_COMPLETE is set before a zoom-18 move, and the star
                    // is set by a place_id match.
                    override fun onPlaceClick(place: Place) {

                        findViewById<MyEdittextFontsBold>(R.id.et_place_search).removeTextChangedListener(
                            searchWatcher
                        )
                        try{
                            val imm = this@MapResultActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(this@MapResultActivity.currentFocus!!.windowToken, 0)
                        }catch (e:Exception){

                        }

                        findViewById<MyEdittextFontsBold>(R.id.et_place_search).setText(place.name)
                        findViewById<MyTextViewFonts>(R.id.tv_show_sub_location).setText(place.address)
                        moveSource = MoveSource.AUTO_COMPLETE
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(place.latLng, 18f))
                        findViewById<TableRow>(R.id.tb_show_sub_location).visibility = View.VISIBLE
                        // Only the results list is hidden here. Favourites were already hidden by
                        // searchWatcher when the query was typed.
                        findViewById<RecyclerView>(R.id.places_recycler_view).visibility = View.GONE
                        findViewById<ImageView>(R.id.img_clear_text).visibility = View.VISIBLE
                        val filteredList = addresses.filter {
                            it.place_id == place.id
                        }
                        if(filteredList.isNotEmpty()){
                            findViewById<ImageView>(R.id.img_star_favorite).setImageResource(
                                R.drawable.ic_star_active_svg
                            )
                        }else{
                            findViewById<ImageView>(R.id.img_star_favorite).setImageResource(
                                R.drawable.ic_star_inactive_svg
                            )
                        }

                        findViewById<MyEdittextFontsBold>(R.id.et_place_search).addTextChangedListener(
                            searchWatcher
                        )

                    }
                }
                // Initial refresh so the results list draws whatever the adapter holds before any
                // filtering.
                placesAdapter?.notifyDataSetChanged()

                // Back returns RESULT_CANCELED with no data, after trying to hide the keyboard.
                findViewById<ImageView>(R.id.image_back_search).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        try{
                            val imm = this@MapResultActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(this@MapResultActivity.currentFocus!!.windowToken, 0)
                        }catch (e:Exception){

                        }
                        setResult(Activity.RESULT_CANCELED)
                        finish()

                    }
                })
                // Attached after setup so the earlier view changes do not start a search. The
                // selection paths above detach and re-attach it around their own setText calls.
                findViewById<MyEdittextFontsBold>(R.id.et_place_search).addTextChangedListener(
                    searchWatcher
                )


                // Requested from API 23 (M) on, where runtime permissions start. The
                // answer arrives in onRequestPermissionsResult under permissionRequestCode.
                if (!hasLocationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), permissionRequestCode)
                }
                // Returns the camera centre as latitude and longitude, not a geocoded point,
                // together with the field text as name and the sub-location text as address. TYPE
                // echoes STATE, and INDEX is added only when the caller supplied one. Before the
                // map is ready, the tap does nothing.
                findViewById<Button>(R.id.bt_confirm).setOnClickListener{
                    googleMap?.let {
                        val currentLatLng = it.cameraPosition?.target
                            ?: return@let

                        val addressObject = Intent()
                        addressObject.putExtra("TYPE", state)
                        index?.let { dropIndex ->
                            addressObject.putExtra("INDEX", dropIndex)
                        }
                        addressObject.putExtra("name", findViewById<MyEdittextFontsBold>(R.id.et_place_search).text.toString())
                        addressObject.putExtra("address", findViewById<MyTextViewFonts>(R.id.tv_show_sub_location).text.toString())
                        addressObject.putExtra("latitude", currentLatLng.latitude)
                        addressObject.putExtra("longitude", currentLatLng.longitude)
                        setResult(Activity.RESULT_OK, addressObject)
                        finish()

                    }
                }

        // Toggles the favourite for the address text shown in the sub-location row. If a saved
        // formatted address matches, it is deleted; otherwise the camera centre is geocoded with
        // the web API and saved.
        findViewById<ConstraintLayout>(R.id.bt_favorite).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {


                val searchText = findViewById<MyTextViewFonts>(R.id.tv_show_sub_location).text.toString()
                val favoriteAddress = findFavoriteAddress(searchText, addresses)

                if (favoriteAddress == null) {
                    // Without a map there is no centre to save, so the tap is ignored.
                    val currentLatLng = googleMap?.cameraPosition?.target
                        ?: return
                    val mGoogleGeoContext = geoApiContext
                    mGoogleGeoContext.let {
                        // The request runs asynchronously, and the callback receives either
                        // onResult or onFailure.
                        val geocodingApi = GeocodingApi.newRequest(geoApiContext)


                        geocodingApi.latlng(com.google.maps.model.LatLng(currentLatLng.latitude, currentLatLng.longitude)).setCallback(
                            object: PendingResult.Callback<Array<GeocodingResult>?> {
                                override fun onResult(result: Array<GeocodingResult>?) {
                                    result?.let {
                                        // Only the first geocoding result is used. Its formatted
                                        // address becomes both name and address, and the camera
                                        // centre, not the result's own location, supplies the
                                        // coordinates.
                                        val location = it.getOrNull(0) ?: return // Skip if null

                                        // lifecycleScope runs this block on the main thread, where
                                        // LiveData.observe must be called.
                                        lifecycleScope.launch {
                                            // Save the geocoded place as a favourite
                                            viewModel.addFavLocation(
                                                location.placeId,
                                                location.formattedAddress,
                                                location.formattedAddress,
                                                currentLatLng.latitude,
                                                currentLatLng.longitude
                                            ).observe(this@MapResultActivity,
                                                object : Observer<Any?> {
                                                    override fun onChanged(t: Any?) {
                                                        val added = t as Resource<*>?
                                                        if (added is Resource.Success<*>) {
                                                            // Star lights only on Success; other states leave it
                                                            // unchanged.
                                                            findViewById<ImageView>(R.id.img_star_favorite).setImageResource(
                                                                R.drawable.ic_star_active_svg
                                                            )
                                                        }
                                                    }

                                                })
                                        }
                                    }


                                }

                                // A failed lookup leaves the star and the favourites unchanged.
                                override fun onFailure(e: Throwable) {
                                    val d = "failure $e"
                                    d
                                }

                            }
                        )
                    }

                } else {


                           // Delete needs both stored coordinates. If either is null, nothing
                           // happens.
                           favoriteAddress.lat?.let { lat ->
                               favoriteAddress.lng?.let{ lng ->
                                   viewModel.deleteFavLocation(favoriteAddress.place_id,lat,lng).observe(this@MapResultActivity,
                                       object : Observer<Any?> {
                                           override fun onChanged(t: Any?) {
                                               val result = t as Resource<*>?
                                               val body = result?.let {
                                                   if (it is Resource.Success<*>) it else null
                                               }
                                               // Star is cleared only on Success.
                                               if(body != null){
                                                   findViewById<ImageView>(R.id.img_star_favorite).setImageResource(
                                                       R.drawable.ic_star_inactive_svg
                                                   )             }
                                           }

                                       })
                               }
                           }
                }



            }
        })


    }
    /**
     * Uses the system display density and truncates toward zero. For example, 60 dp at density
     * 2.625 gives 157.5, returned as 157 px.
     */
    private fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return ((dp as Number).toFloat() * displayMetrics.density).toInt()
    }
    /**
     * Drives search mode from the field's text. Any change hides the sub-location row. Non-empty
     * text filters placesAdapter and swaps favourites for the results list; empty text does the
     * reverse.
     */
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No action needed here
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This method is called whenever the text changes
            findViewById<TableRow>(R.id.tb_show_sub_location).visibility = View.GONE

            if(s.toString().length > 0) {
                findViewById<ImageView>(R.id.img_clear_text).visibility = View.VISIBLE

                // Filter.filter runs the query asynchronously, so the results list updates after
                // this returns.
                placesAdapter?.filter?.filter(s.toString())
                findViewById<RecyclerView>(R.id.rv_favorite).visibility = View.GONE
                if (findViewById<RecyclerView>(R.id.places_recycler_view).visibility == View.GONE) {
                    findViewById<RecyclerView>(R.id.places_recycler_view).visibility = View.VISIBLE
                }
            }else{
                findViewById<ImageView>(R.id.img_clear_text).visibility = View.GONE
                findViewById<RecyclerView>(R.id.places_recycler_view).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_favorite).visibility = View.VISIBLE


            }

        }

        override fun afterTextChanged(s: Editable?) {
            // No action needed here
        }
    }
    /**
     * Forwards destroy to the MapView, then tries to hide the keyboard. A missing focus throws
     * inside the try and is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.mapView).onDestroy()
        try{
            val imm = this@MapResultActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this@MapResultActivity.currentFocus!!.windowToken, 0)
        }catch (e:Exception){

        }
    }

    /**
     * MapView does not follow the activity lifecycle on its own, so resume, pause and stop are
     * forwarded here.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapView).onResume()

    }
    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mapView).onPause()

    }
    override fun onStop() {
        super.onStop()
        findViewById<MapView>(R.id.mapView).onStop()

    }
    /**
     * Turns on the my-location layer when the request made in onCreate is granted. An empty
     * grantResults, as from an interrupted request, counts as denied. If the map is not ready yet,
     * googleMap is null here, and onMapReady turns the layer on through its own permission check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && hasLocationPermission()) {
            // Permission was granted, show the location
            googleMap?.setMyLocationEnabled(true)
        }
    }

}
