/*
 * Click listener that closes its dialog by calling dismiss on it.
 */
package app.map.dialogs

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(val dialog: Dialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
