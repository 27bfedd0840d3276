/*
 * Dismisses the dialog held in the reference on click; the reference must be set before then.
 */
package app.card.ui

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref.ObjectRef

class DialogDismissClickListener(val dialog: ObjectRef<Dialog>) : View.OnClickListener {
    override fun onClick(it: View) {
        dialog.element!!.dismiss()
    }
}
