/*
 * Main screen host that sets the layout, initializes Firebase, prepares a non-cancelable dialog
 * asking the user to log in again, and watches the trip view model's messages for the one that
 * opens it. The trip subscription follows visibility: it is started in onResume, and its ticker
 * channel is canceled in onPause.
 */
package co.th.udrinkidrive.view.main

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.udrinkidive.feed2us.com.customer.R
import app.main.click.GoToLoginClickListener
import app.viewmodel.TripViewModel
import androidx.core.view.ViewCompat
import com.google.firebase.FirebaseApp
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivityNew : AppCompatActivity() {

    private val tripViewModel: TripViewModel by viewModel()

    /**
     * Assigned in onCreate before the observer is registered, so the message handler can always
     * use it.
     */
    lateinit var dialog_someone_login: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Repeated call made before the content view is set
        for (i in 0 until 1000) {
            ViewCompat.generateViewId()
        }
        setContentView(R.layout.activity_main_new)

        FirebaseApp.initializeApp(this)

        dialog_someone_login = Dialog(this, R.style.MyDialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_ok)
            setCancelable(false)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // These lookups work because the dialog's content view was set just above.
        val tv_confirm = dialog_someone_login.findViewById<TextView>(R.id.tv_text_confirm)
        val tv_text_sub_confirm = dialog_someone_login.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val bt_confirm = dialog_someone_login.findViewById<Button>(R.id.bt_confirm)
        tv_text_sub_confirm.text = resources.getString(R.string.someone_login_please_login_again)
        bt_confirm.setOnClickListener(GoToLoginClickListener(this))

        tripViewModel.messageLiveData.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                // Only the exact customer-token error string shows the dialog. The two generic
                // error codes, any other text and null all produce no action.
                when (t) {
                    "ERROR_EMPTY_BODY", "RESULT_ERROR" -> {

                    }
                    "Could not find customer with specified token! [500]" -> {
                        // The isShowing check keeps a repeated error message from showing the
                        // dialog a second time.
                        if (!dialog_someone_login.isShowing) dialog_someone_login.show()
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        tripViewModel.tickerChannel.cancel()
    }

    override fun onResume() {
        super.onResume()
        tripViewModel.startSubscribe()
    }

}
