/*
 * Waits out a countdown, ignoring ticks, then makes the card adapter rebind every row.
 */
package app.card.ui

import android.os.CountDownTimer

class AdapterRefreshTimer(
    val adapter: CardAdapter,
    time: Long, interval: Long
) : CountDownTimer(time, interval) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {

        this.adapter.notifyDataSetChanged()
    }

}
