/*
 * Saves a geocoded place as a favourite location and marks it as one on screen. invoke runs on the
 * main dispatcher and reads the search text and sub-location label from the callback's activity.
 * It passes them, with the place id and coordinates, to locationViewModel.addFavLocation. It then
 * observes the returned result against the activity's lifecycle and swaps in the active star icon
 * on success.
 */
package app.map.dialogs

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.resources.ViewIds
import app.result.Resource
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyEdittextFontsBold
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.view.map.GeocodeCallback
import com.google.gson.Gson
import com.google.maps.model.GeocodingResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PlaceDetailsCoroutine (
    val geocodingResult: GeocodingResult,
    val parentCallback: GeocodeCallback) {

    /**
     * Added to the coroutine context in invoke; its handleException has an empty body.
     */
    class CoroutineErrorHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Errors are ignored
        }
    }

    suspend operator fun invoke() {
        // Main is needed because the block reads views and attaches a LiveData observer.
        withContext(Dispatchers.Main + CoroutineErrorHandler()) {
            parentCallback.activity.locationViewModel.also { model ->
                model.addFavLocation(geocodingResult.placeId,
                    parentCallback.activity.findViewById<MyEdittextFontsBold>(ViewIds.et_place_search).text.toString(),
                    parentCallback.activity.findViewById<MyTextViewFonts>(ViewIds.tv_show_sub_location).text.toString(),
                    parentCallback.latLng.latitude,
                    parentCallback.latLng.longitude)
                    .observe(parentCallback.activity, object: Observer<Resource<Any>> {
                        override fun onChanged(t: Resource<Any>?) {
                            Gson().toJson(t).toString()
                            // Only Success changes the UI; failures and null results leave the
                            // star icon as it was.
                            when (t) {
                                is Resource.Success -> {
                                    parentCallback.activity.findViewById<ImageView>(ViewIds.img_star_favorite).setImageResource(R.drawable.ic_star_active_svg)
                                }
                            }
                        }
                    })
            }
        }
    }
}
