/*
 * On click, ends the login manager session and clears the stored session through the profile
 * repository. It then opens the login navigation activity, finishes the current activity and
 * dismisses the dialog held in the shared reference.
 */
package app.profile.click

import android.app.Dialog
import android.content.Intent
import android.view.View
import co.th.udrinkidrive.view.login.LoginNavigationActivity
import co.th.udrinkidrive.view.menu.ProfileMainFragment
import com.facebook.login.LoginManager

class LogoutClickListener(
    val fragment: ProfileMainFragment,
    val dialog: kotlin.jvm.internal.Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        LoginManager.getInstance().logOut()
        fragment.loginViewModel.profileRepository.clearSession()
        fragment.activity?.startActivity(
            Intent(
                fragment.activity,
                LoginNavigationActivity::class.java
            )
        )
        fragment.activity?.finish()
        (dialog.element as Dialog).dismiss()
    }
}
