/*
 * Turns the settled choice of a by-hour number picker into a TRIPBYHOUR value on the map
 * fragment's trip view model.
 */
package app.map.dialogs

import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.datasource.local.model.trip.TRIPBYHOUR
import co.th.udrinkidrive.view.map.MapMainFragment
import com.shawnlin.numberpicker.NumberPicker

class HourPickerListener(
    val mapFragment: MapMainFragment,
    val hourValues: Array<String>):NumberPicker.OnScrollListener {

    override fun onScrollStateChange(view: NumberPicker?, scrollState: Int) {
        // Acts only once scrolling stops, so values passed over while flinging set nothing.
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            // The picker's value is used as an index into hourValues, so it must stay within that
            // array; a label matching none of the three strings leaves the hour unchanged.
            val hour = hourValues[view!!.value]

            if (hour==mapFragment.resources.getString(R.string.byhour_4hour)) {
                mapFragment.tripViewModel.setHour(TRIPBYHOUR.FOUR)
            } else if (hour==mapFragment.resources.getString(R.string.byhour_8hour)) {
                mapFragment.tripViewModel.setHour(TRIPBYHOUR.EIGHT)
            } else if (hour==mapFragment.resources.getString(R.string.byhour_12hour)) {
                mapFragment.tripViewModel.setHour(TRIPBYHOUR.TWELVE)
            }
        }
    }
}
