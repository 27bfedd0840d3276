/*
 * Shows driver gender choices as circular options, using the same row layout and view ids as
 * CircleSelectionAdapter. Each option is labeled from a string resource and colored blue when
 * selected, gray otherwise. The view holder caches the circle and label views, and
 * onBindViewHolder fills them from the DriverGender at that position. Row taps arrive through
 * GenderClickBinder and the nested OnItemClickListener. The adapter never sets isSelect, so the
 * caller updates genders and notifies the adapter to repaint.
 */
package app.selection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.datasource.local.model.trip.gender.DriverGender
import io.github.florent37.shapeofview.shapes.CircleView

class GenderSelectionAdapter (val context: Context, var genders : ArrayList<DriverGender>) : RecyclerView.Adapter<GenderSelectionAdapter.GenderViewHolder>() {

    override fun onBindViewHolder(holder: GenderViewHolder, position: Int) {
        val item = genders[position]

        // type.value is read as a string resource id, and getString throws
        // Resources.NotFoundException if that id names no string.
        holder.header.text = context.resources.getString(item.type.value)

        // The selected item is highlighted in blue, the others are gray
        if (item.isSelect){
            holder.background.setBorderColor(ContextCompat.getColor(context,R.color.blue))
            holder.header.setTextColor(ContextCompat.getColor(context,R.color.blue))
        } else{
            holder.background.setBorderColor(ContextCompat.getColor(context,R.color.gray))
            holder.header.setTextColor((ContextCompat.getColor(context,R.color.gray)))
        }
    }


    override fun getItemCount(): Int  = genders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_circle_selection, parent, false)
        return GenderViewHolder(view)
    }

    class  GenderViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val background = view.findViewById<CircleView>(ViewIds.cv_background)
        val header = view.findViewById<MyTextViewFonts>(ViewIds.tv_header)
    }

    interface OnItemClickListener {
        fun onItemClick(position : Int, view: View)
    }
}
