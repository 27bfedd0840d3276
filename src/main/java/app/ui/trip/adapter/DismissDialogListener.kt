/*
 * Dismisses the dialog held in the shared reference, which is read only at click time.
 */
package app.ui.trip.adapter

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

class DismissDialogListener(private val dialog: Ref.ObjectRef<Dialog>) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.element.dismiss()
    }
}
