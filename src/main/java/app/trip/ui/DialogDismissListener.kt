/*
 * Click handler that dismisses the dialog stored in the shared reference cell, with no navigation.
 */
package app.trip.ui

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

class DialogDismissListener(private val dialog: Ref.ObjectRef<Dialog>) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.element.dismiss()
    }
}
