/*
 * Lists driver tip amounts in a RecyclerView and reports a tapped amount through
 * TipSelectListener. Each bind attaches a fresh TipClickListener tied to that row's DriverTip. The
 * highlight follows whatever isSelect flags the list holds when rows are bound.
 */
package app.ui.trip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.datasource.local.model.trip.finish.DriverTip
import io.github.florent37.shapeofview.shapes.RoundRectView

class DriverTipAdapter(private val mContext: Context, private var mTip: ArrayList<DriverTip>) : RecyclerView.Adapter<DriverTipAdapter.ViewHolder>() {
    /**
     * Must be assigned before the first row is bound, because onBindViewHolder reads it and an
     * unset lateinit throws.
     */
    lateinit var listener: TipSelectListener

    override fun getItemCount(): Int {
        return mTip.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An amount of 50 is shown as "+ 50".
        holder.tvTip.text = "+ ${mTip[position].amount}"
        // Both branches set both colours, because a recycled holder otherwise keeps the colours of
        // the row it showed last.
        if (mTip[position].isSelect) {
            holder.clBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue))
            holder.tvTip.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            holder.clBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            holder.tvTip.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
        // Replaces any earlier click listener on the recycled row, so a tap always reports the tip
        // at this position.
        holder.clParent.setOnClickListener(TipClickListener(listener, mTip[position]))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_driver_tip, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clParent = itemView.findViewById<ConstraintLayout>(ViewIds.cl_parent)
        val rndParent = itemView.findViewById<RoundRectView>(ViewIds.rnd_parent)
        val clBg = itemView.findViewById<ConstraintLayout>(ViewIds.cl_bg)
        val tvTip = itemView.findViewById<MyTextViewFonts>(ViewIds.tv_tip)
    }

    interface TipSelectListener {
        fun onTipSelected(type: DriverTip)
    }
}
