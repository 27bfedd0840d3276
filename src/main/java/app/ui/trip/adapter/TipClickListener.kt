/*
 * Forwards the DriverTip bound to this row to the shared TipSelectListener each time the row is
 * clicked.
 */
package app.ui.trip.adapter

import android.view.View
import co.th.udrinkidrive.datasource.local.model.trip.finish.DriverTip

class TipClickListener(private val mListener: DriverTipAdapter.TipSelectListener, private val mTipType: DriverTip) : View.OnClickListener {
    override fun onClick(v: View?) {
        mListener.onTipSelected(mTipType)
    }
}
