/*
 * Click listener whose type 0 and type 1 instances do nothing. The shared instances are JvmField
 * so Java reads them as static fields, and any other type throws when clicked.
 */
package co.th.udrinkidrive.view.map

import android.view.View

class EmptyClickListener(val type: Int): View.OnClickListener {

    companion object {
        @JvmField
        val emptyClickListener = EmptyClickListener(0)
        @JvmField
        val emptyClickListenerAlt = EmptyClickListener(1)
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {}
            1 -> {}
            else -> throw NullPointerException()
        }
    }



}
