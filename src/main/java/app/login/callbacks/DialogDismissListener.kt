/*
 * Dismisses the Dialog held in the reference's element, which is read at click time.
 */
package app.login.callbacks

import android.app.Dialog
import android.view.View

class DialogDismissListener(val dialog: kotlin.jvm.internal.Ref.ObjectRef<*>) :
    View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        (dialog.element as Dialog).dismiss()
    }
}
