/*
 * Shows drop-off addresses in a RecyclerView, one adapter_booking_drop_detail row per
 * LocationAddress. The list is kept by reference and nothing here changes it, so whoever changes
 * it must notify the adapter.
 */
package app.ui.location.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress

class LocationDropAdapter internal constructor(private val mContext: Context, private var mLocationAddress: ArrayList<LocationAddress>) : RecyclerView.Adapter<LocationDropAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return mLocationAddress.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mLocationAddress[position]
        // Header numbers are one-based: position 0 shows the location_drop_index text followed by
        // 1, and position 2 is followed by 3.
        holder.tvHeader.text = "${mContext.resources.getString(R.string.location_drop_index)} ${position + 1}"
        holder.tvName.text = item.name ?: ""
        // The address line falls back to the name when formatted_address is null, and to an empty
        // string when both are null.
        holder.tvAddress.text = item.formatted_address ?: item.name ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_booking_drop_detail, parent, false))
    }

    /**
     * Looks up the three text views once per holder, so rebinding a recycled row does not repeat
     * the lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvHeader = itemView.findViewById<MyTextViewFontsBold>(ViewIds.tv_header)
        val tvName = itemView.findViewById<MyTextViewFontsBold>(ViewIds.tv_name)
        val tvAddress = itemView.findViewById<MyTextViewFonts>(ViewIds.tv_address)
    }

}
