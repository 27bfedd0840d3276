/*
 * Click handler that dismisses a dialog and then navigates up from the change-password screen.
 */
package app.profile.detail

import android.app.Dialog
import android.view.View

import androidx.navigation.fragment.findNavController

import co.th.udrinkidrive.view.menu.profiledetail.ProfileChangePassword

import kotlin.jvm.internal.Ref

class ChangePasswordDismissListener(
    private val screen: ProfileChangePassword,
    private val dialog: Ref.ObjectRef<Dialog>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The dialog is read from the shared cell at click time, so it may be set after this
        // listener is built.
        dialog.element.dismiss()
        screen.findNavController().navigateUp()
    }
}
