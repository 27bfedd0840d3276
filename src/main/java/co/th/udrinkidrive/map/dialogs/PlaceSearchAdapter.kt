package co.th.udrinkidrive.map.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.map.dialogs.PlaceAdapter
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest

/**
 * The search results for the text typed: places found through the Places SDK, each with a star that is lit when
 * the place is among the favourites in [places]. A row reports its place to [placeSelectionListener].
 */
class PlaceSearchAdapter(context: Context, private val places: ArrayList<LocationAddress>) :
    RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>(), Filterable {

    interface PlaceSelectionListener {
        fun onFavoriteClick(place: Place)
        fun onPlaceClick(place: Place)
    }

    var placeSelectionListener: PlaceSelectionListener? = null
    private val client = Places.createClient(context)
    private var found: List<Place> = emptyList()

    override fun getItemCount() = found.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlaceAdapter.PlaceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_place_google, parent, false))

    override fun onBindViewHolder(holder: PlaceAdapter.PlaceViewHolder, position: Int) {
        val place = found[position]
        holder.placeArea?.text = place.name
        holder.placeAddress?.text = place.address
        holder.favoriteIcon?.setImageResource(
            if (places.any { it.place_id == place.id }) R.drawable.ic_star_active else R.drawable.ic_star_inactive_svg)
        holder.favoriteIcon?.setOnClickListener { placeSelectionListener?.onFavoriteClick(place) }
        holder.placeLayout?.setOnClickListener { placeSelectionListener?.onPlaceClick(place) }
    }

    /** Waits for the task on the filtering thread (Robolectric runs filtering on the main one, where Tasks.await refuses). */
    private fun <T> await(task: Task<T>): T {
        val done = CountDownLatch(1)
        task.addOnCompleteListener({ it.run() }) { done.countDown() }
        done.await()
        return task.result!!
    }

    override fun getFilter() = object : Filter() {
        /** Runs off the main thread: the suggestions for the text, each fetched for its details. */
        override fun performFiltering(text: CharSequence?): FilterResults = FilterResults().apply {
            val results = runCatching {
                val request = FindAutocompletePredictionsRequest.builder().setQuery(text?.toString().orEmpty()).build()
                await(client.findAutocompletePredictions(request)).autocompletePredictions.map { prediction ->
                    val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
                    await(client.fetchPlace(FetchPlaceRequest.newInstance(prediction.placeId, fields))).place
                }
            }.getOrDefault(emptyList())
            values = results
            count = results.size
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(text: CharSequence?, results: FilterResults?) {
            found = results?.values as? List<Place> ?: emptyList()
            notifyDataSetChanged()
        }
    }
}
