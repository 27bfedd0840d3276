package co.th.udrinkidrive.view.menu

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.udrinkidive.feed2us.com.customer.R

/**
 * The account menu: hosts the menu graph, from the profile summary to its screens.
 */
class MenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
    }
}
