/*
 * Closes the dialog it was built with when the view it is attached to is clicked.
 */
package co.th.udrinkidrive.view.menu.profiledetail

import android.app.Dialog
import android.view.View

class DismissClickListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
