/*
 * Click handler that dismisses a dialog held in a shared reference cell and then navigates up from
 * the OTP screen.
 */
package app.profile.detail

import android.app.Dialog
import android.view.View

import androidx.navigation.fragment.findNavController

import co.th.udrinkidrive.view.menu.profiledetail.ProfileOTPFragment

import kotlin.jvm.internal.Ref

class ProfileOtpDismissListener(
    private val fragment: ProfileOTPFragment,
    private val dialog: Ref.ObjectRef<Dialog>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.element.dismiss()
        fragment.findNavController().navigateUp()
    }
}
