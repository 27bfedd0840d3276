/*
 * Click handler that only dismisses the dialog held in the shared reference cell, read at click
 * time.
 */
package app.trip.ui

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

class CancelDialogListener(private val dialog: Ref.ObjectRef<Dialog>) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.element.dismiss()
    }
}
