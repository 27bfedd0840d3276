/*
 * Attaches a click listener to each row as it enters the RecyclerView and removes it on detach. A
 * tap looks up the row's holder and passes its adapter position and view to
 * GenderSelectionAdapter.OnItemClickListener. That position can be RecyclerView.NO_POSITION while
 * an adapter change is pending.
 */
package app.selection.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GenderClickBinder(private val recyclerView: RecyclerView, private val listener : GenderSelectionAdapter.OnItemClickListener) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        view.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view1 : View) {
                    val holder = recyclerView.getChildViewHolder(view)
                    listener.onItemClick(holder.adapterPosition, view)
                }
            })
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.setOnClickListener(null)
    }

}
