/*
 * Closes the Dialog stored in the shared reference's element whenever the view is clicked.
 */
package app.profile.click

import android.app.Dialog
import android.view.View

class CancelDialogListener(val dialog: kotlin.jvm.internal.Ref.ObjectRef<*>) :
    View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        (dialog.element as Dialog).dismiss()
    }
}
