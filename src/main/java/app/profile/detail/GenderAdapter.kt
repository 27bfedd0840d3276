/*
 * Spinner adapter over a list of Gender entries that renders both the closed view and each
 * dropdown row from the same dropdown_gender layout, showing the string resource each entry's
 * value points to.
 */
package app.profile.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import app.udrinkidive.feed2us.com.customer.R

import co.th.udrinkidrive.datasource.local.model.trip.gender.Gender

class GenderAdapter(
    private val context: Context,
    resource: Int,
    private val genders: ArrayList<Gender>
) : ArrayAdapter<Gender>(context, resource, genders) {

    /**
     * Inflates a fresh row on every call and never uses convertView.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.dropdown_gender, parent, false)
        val tv = view.findViewById<TextView>(R.id.tv)
        // A position past the list end leaves the row's text as the layout has it instead of
        // throwing.
        genders.getOrNull(position)?.also { gender ->
            tv.text = context.resources.getString(gender.value)
        }
        return view
    }

    /**
     * Same steps as getDropDownView, so the selected item looks like a dropdown row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.dropdown_gender, parent, false)
        val tv = view.findViewById<TextView>(R.id.tv)
        genders.getOrNull(position)?.also { gender ->
            tv.text = context.resources.getString(gender.value)
        }
        return view
    }
}
