/*
 * On click, dismisses the activity's dialog_someone_login dialog, starts the login navigation
 * activity and finishes the current one.
 */
package app.main.click

import android.content.Intent
import android.view.View
import co.th.udrinkidrive.view.login.LoginNavigationActivity
import co.th.udrinkidrive.view.main.MainActivityNew

class GoToLoginClickListener(val activity: MainActivityNew) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.dialog_someone_login.dismiss()
        activity.startActivity(Intent(activity, LoginNavigationActivity::class.java))
        activity.finish()
    }
}
