package co.th.udrinkidrive.view.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.udrinkidive.feed2us.com.customer.R

/**
 * The launcher: hosts the login graph, from the splash screen's stored-login check to registration.
 */
class LoginNavigationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_navigation)
    }
}
