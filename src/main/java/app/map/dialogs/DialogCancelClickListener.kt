/*
 * Click listener that only dismisses the dialog it was given.
 */
package app.map.dialogs

import android.app.Dialog
import android.view.View

class DialogCancelClickListener (
    val dialog: Dialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
