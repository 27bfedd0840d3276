package co.th.udrinkidrive.view.map

import android.app.Dialog
import android.view.View

/**
 * A button of the voucher-problem dialog: 0 removes the voucher, 1 opens the pickup search to change the location,
 * 2 opens the time panel to change the time, 3 opens the promo panel to change the voucher. Each closes the dialog
 * and then does what the map's own control for it does.
 */
class DialogButtonListener(private val action: Int, private val fragment: MapMainFragment, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (action) {
            0 -> MapMainFragmentClickListener(16, fragment).onClick(v)
            1 -> MapMainFragmentClickListener(11, fragment).onClick(v)
            2 -> MapMainFragmentClickListener(5, fragment).onClick(v)
            3 -> MapMainFragmentClickListener(6, fragment).onClick(v)
        }
    }
}
