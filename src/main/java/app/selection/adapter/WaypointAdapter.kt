/*
 * Lists trip locations as table rows, each with a title, a detail line and a remove icon.
 * onCreateViewHolder inflates custom_table_view, and WaypointViewHolder caches its four views.
 * onBindViewHolder fills those views from the TripLocation at that position and hands row taps and
 * remove taps to WaypointListener. The caller owns locations and must change the list and notify
 * the adapter itself.
 */
package app.selection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableRow
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.local.model.trip.TripLocation

class WaypointAdapter(val context: Context, var locations : ArrayList<TripLocation>, private val listener: WaypointListener) : RecyclerView.Adapter<WaypointAdapter.WaypointViewHolder>() {

    override fun onBindViewHolder(holder: WaypointViewHolder, position: Int) {
        val item = locations[position]

        // Both listeners are set again on each bind, replacing the ones from the view's previous
        // item, and they carry the position as it was at bind time.
        holder.removeButton.setOnClickListener { listener.onRemoveClick(position) }
        holder.currentRow.setOnClickListener { listener.onRowClick(position) }

        // Fall back to the name when no place is set
        holder.statusView.text = item.place ?: item.name
        // When place is null, the title and the detail line both show the name.
        holder.detailView.text = item.name
    }


    override fun getItemCount(): Int  = locations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_table_view, parent, false)
        return WaypointViewHolder(view)
    }

    class  WaypointViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val statusView = view.findViewById<MyTextViewFontsBold>(ViewIds.tv_status_local)
        val detailView = view.findViewById<MyTextViewFonts>(ViewIds.tv_detail_local)
        val removeButton = view.findViewById<ImageView>(ViewIds.image_remove)
        val currentRow = view.findViewById<TableRow>(ViewIds.tableCurrent)
    }

    interface WaypointListener {
        fun onRowClick(position : Int)
        fun onRemoveClick(postion: Int)
    }
}
