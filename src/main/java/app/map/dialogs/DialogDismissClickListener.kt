package app.map.dialogs

import android.app.Dialog
import android.view.View

/**
 * Closes the dialog on click and does nothing else.
 */
class DialogDismissClickListener(val dialogRef: Dialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialogRef.dismiss()
    }
}
