/*
 * Passes a click on only when at least 200 ms have passed since the last accepted click.
 */
package app.result

import android.view.View

class DebouncedClickListener(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) >= DEBOUNCE_DELAY) {
            lastClickTime = currentTime
            listener.invoke(v)
        }
    }

    companion object {
        private const val DEBOUNCE_DELAY = 200L
        /**
         * Kept in the companion, so all instances share one timestamp across views.
         */
        private var lastClickTime: Long = 0L
    }
}
