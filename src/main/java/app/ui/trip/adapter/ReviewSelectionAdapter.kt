/*
 * Supplies review choices to a list-style AdapterView. Each ReviewSelection is shown as an icon
 * and a label taken from its type's resources, and the icon is the active or inactive one
 * depending on isSelect.
 */
package app.ui.trip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.datasource.local.model.trip.review.ReviewSelection

class ReviewSelectionAdapter(var mContext: Context?, var mReviewSelection: ArrayList<ReviewSelection>) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates a new row on every call without reusing convertView. mContext must be non-null
        // at this point or the !! throws.
        val view = (mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.adapter_driver_reviews, null)
        view.findViewById<ImageView>(ViewIds.img).setImageResource(
                if (mReviewSelection[position].isSelect) mReviewSelection[position].type.active else mReviewSelection[position].type.inactive)
        // The label is a string resource id on the type. A null context yields an empty label.
        view.findViewById<MyTextViewFonts>(ViewIds.tv).text = mContext?.resources?.getString(mReviewSelection[position].type.display) ?: ""
        return view
    }

    override fun getItem(position: Int): Any {
        return mReviewSelection[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are simply positions, so they shift whenever the list changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return mReviewSelection.size
    }
}
