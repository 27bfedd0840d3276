/*
 * Shows a list of Contactperson entries as circles, each labelled with the string resource given
 * by its type's value and drawn blue when isSelect is true, gray otherwise. The adapter keeps the
 * caller's list and reads it on every bind, so callers change isSelect in that same list and then
 * call notifyDataSetChanged. Clicks are not wired here; OnItemClickListener is the callback
 * ItemClickAttacher calls with an item's adapter position.
 */
package app.contact.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.datasource.local.model.trip.contact.Contactperson
import io.github.florent37.shapeofview.shapes.CircleView

class ContactAdapter(val context: Context,private var contacts: ArrayList<Contactperson>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_circle_selection, parent, false)
        return ContactViewHolder(view)
    }

    override fun getItemCount(): Int {
        return contacts.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ContactViewHolder, whatever the
        // viewType.
        val contactViewHolder = holder as ContactViewHolder

        val contact = contacts[position]

        // type.value is used as a string resource id, so each ContactpersonType needs a valid one
        // or getString throws.
        contactViewHolder.header.text = context.resources.getString(contact.type.value)

        if(contact.isSelect){
            contactViewHolder.background.borderColor = ContextCompat.getColor(context,R.color.blue)
            contactViewHolder.header.setTextColor(ContextCompat.getColor(context,R.color.blue))

        }else{
            contactViewHolder.background.borderColor = ContextCompat.getColor(context,R.color.gray)
            contactViewHolder.header.setTextColor(ContextCompat.getColor(context,R.color.gray))

        }
    }


    class ContactViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val background: CircleView = view.findViewById(ViewIds.cv_background)

        val header: MyTextViewFonts = view.findViewById(ViewIds.tv_header)

    }
    fun interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }
}
