/*
 * Shows a list of LocationAddress entries in a RecyclerView, with each row drawn from the
 * custom_place_google layout. onCreateViewHolder inflates a row and wraps it in PlaceViewHolder,
 * which looks up its views once. onBindViewHolder fills the row from places at that position and
 * routes the star tap and the row tap to the PlaceActionListener given at construction.
 */
package app.map.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress

class PlaceAdapter(
    val context: Context,
    var places: ArrayList<LocationAddress>,
    val listener:PlaceActionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return places.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaceViewHolder).run {
            places[position].also { place ->
                listener.let {listener ->

                    // Set icon
                    favoriteIcon!!.setImageResource(R.drawable.ic_star_active)

                    // Initialize data
                    placeArea!!.text = place.name ?: ""
                    // A missing name or address shows as an empty string rather than keeping text
                    // left over in a recycled row.
                    placeAddress!!.text = place.formatted_address ?: ""

                    // Set onClicks
                    favoriteIcon!!.setOnClickListener { listener.onFavoriteClick(place) }
                    // Listeners are set on every bind, so a recycled row always reports the place
                    // that is now bound to it.
                    placeLayout!!.setOnClickListener { listener.onPlaceClick(place) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlaceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_place_google,parent,false))
    }

    class PlaceViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are nullable, but onBindViewHolder dereferences them with !!, so the row
         * layout must contain each of these ids.
         */
        val placeArea : MyTextViewFonts?
        val placeAddress : MyTextViewFonts?
        val favoriteIcon : ImageView?
        val placeLayout : LinearLayout?

        init {
            placeArea = itemView.findViewById(ViewIds.place_area)
            placeAddress = itemView.findViewById(ViewIds.place_address)
            favoriteIcon = itemView.findViewById(ViewIds.img_favorite)
            placeLayout = itemView.findViewById(ViewIds.ln_place_google)
        }
    }

    interface PlaceActionListener {
        fun onFavoriteClick(place: LocationAddress)
        fun onPlaceClick(place: LocationAddress)
    }
}
