/*
 * Shows car types as circular options, each labeled from a string resource and colored blue when
 * selected and gray otherwise. onCreateViewHolder inflates adapter_circle_selection, and
 * CircleViewHolder finds its two views once. onBindViewHolder reads the Cartype at that position.
 * Taps come back through CircleClickBinder and the nested OnItemClickListener. Nothing here
 * changes isSelect, so the caller must update the flags in cartypes and notify the adapter for the
 * colors to change.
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
import co.th.udrinkidrive.datasource.local.model.trip.cartype.Cartype
import io.github.florent37.shapeofview.shapes.CircleView

class CircleSelectionAdapter(val context: Context, var cartypes : ArrayList<Cartype>) : RecyclerView.Adapter<CircleSelectionAdapter.CircleViewHolder>() {

    override fun onBindViewHolder(holder: CircleViewHolder, position: Int) {
        val item = cartypes[position]

        // type.value is used as a string resource id, so the label comes from the app's resources
        // and follows the device language.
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


    override fun getItemCount(): Int  = cartypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_circle_selection, parent, false)
        return CircleViewHolder(view)
    }

    class  CircleViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val background = view.findViewById<CircleView>(ViewIds.cv_background)
        val header = view.findViewById<MyTextViewFonts>(ViewIds.tv_header)
    }

    interface OnItemClickListener {
        fun onItemClick(position : Int, view : View)
    }
}
