/*
 * Gives each RecyclerView child a click listener while it is attached, passing its adapterPosition
 * to the OnItemClickListener, and removes it on detach.
 */
package app.contact.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickAttacher(private val recyclerView: RecyclerView,
                        private val listener:ContactAdapter.OnItemClickListener):
    RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {

        view.setOnClickListener {
            // The position is looked up at click time, not at attach time, so it stays current
            // after items move.
            val holder = recyclerView.getChildViewHolder(view)
            listener.onItemClick(holder.adapterPosition, view)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.setOnClickListener(null)
    }
}
