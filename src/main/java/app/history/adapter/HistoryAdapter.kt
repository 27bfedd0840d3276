/*
 * Binds a list of ride history entries to RecyclerView rows. onCreateViewHolder inflates the
 * history row layout, and each view holder looks up its text views once. onBindViewHolder then
 * fills those views with the pickup time, source, destination and price for a position. The
 * adapter reads the public entries list directly, so code that changes that list must notify the
 * adapter itself.
 */
package app.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.local.entity.history.HistoryEntity
import co.th.udrinkidrive.utils.MyTimeUtils
import java.text.SimpleDateFormat

class HistoryAdapter(
    context: Context,
    var entries: ArrayList<HistoryEntity>
) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    override fun getItemCount(): Int = entries.size
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // The raw pickup_time string is shown first so the row still has text when converting it
        // to a date returns null.
        holder.tvDate.text = entries[position].pickup_time
        val date = MyTimeUtils.convertTimeStamp(entries[position].pickup_time)
        date?.let {
            // Replaces the raw text with the holder's format: a two-digit day, the full month
            // name, the year and 24-hour time.
            holder.tvDate.text = holder.dateFormat.format(it)
        }
        holder.tvFrom.text = entries[position].source
        holder.tvTo.text = entries[position].destination
        // The price gets a " THB" suffix, so a price of 250 shows as "250 THB".
        holder.tvThb.text = "${entries[position].price} THB"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryViewHolder {
        return HistoryViewHolder(
            LayoutInflater.from(parent?.context).inflate(
                R.layout.adapter_history,
                parent, false
            )
        )
    }

    class HistoryViewHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!) {
        val tvDate = itemView?.findViewById(ViewIds.tv_date) as MyTextViewFontsBold
        val tvKm = itemView?.findViewById(ViewIds.tv_km) as MyTextViewFonts
        val tvThb = itemView?.findViewById(ViewIds.tv_thb) as MyTextViewFontsBold
        val tvFrom = itemView?.findViewById(ViewIds.tv_from) as MyTextViewFontsBold
        val tvTo = itemView?.findViewById(ViewIds.tv_to) as MyTextViewFontsBold
        val dateFormat = SimpleDateFormat("dd MMMM yyyy HH:mm")
    }
}
