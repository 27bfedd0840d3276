/*
 * Handles date changes from one of two pickers in MapMainFragment, chosen by type. Each branch
 * clamps the picker's minimum to the current time before storing the pick in selectedDate, and
 * type 1 also requires a lead of hourOffset hours. Any other type throws.
 */
package co.th.udrinkidrive.view.map

import app.resources.ViewIds
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import java.util.Date
import java.util.concurrent.TimeUnit

class PickerDateListener(private val type: Int, private val fragment: MapMainFragment):
    SingleDateAndTimePicker.OnDateChangedListener {

    override fun onDateChanged(isoDate: String?, date: Date?) {
        when (type) {
            0 -> {
                var min = Date()
                fragment.requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time).apply {
                    setMinDate(min)
                }
                fragment.selectedDate = date
            }
            1 -> {
                var min = Date()
                fragment.requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time_byhour_start).apply {
                    setMinDate(min)
                }
                // A date is accepted only if it is strictly later than now plus hourOffset. With
                // hourOffset 2 at 10:00, choosing 11:30 is rejected, the picker's default resets
                // to 12:00, and selectedDate stays unchanged. A null date throws here.
                if (date!!.time > min.time + TimeUnit.HOURS.toMillis(fragment.hourOffset)) {
                    fragment.selectedDate = date
                } else {
                    fragment.requireView().findViewById<SingleDateAndTimePicker>(ViewIds.picker_time_byhour_start).apply {
                        setDefaultDate(Date().also { it.time =
                        Date().time + TimeUnit.HOURS.toMillis(fragment.hourOffset) })
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }



}
