/*
 * Lets the user request a password reset by email: once the fragment's layout is inflated,
 * onActivityCreated wires the back arrow and the confirm button to the synthetic views. A typed
 * address that passes validation goes to LoginViewModel.forgotPassword, whose LiveData of Resource
 * results is observed for the view's lifetime. Every outcome (a validation error, the server's
 * message or a failure) is shown through showMessageDialog, a non-cancelable dialog closed only by
 * its button.
 */
package co.th.udrinkidrive.view.login

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import app.result.Resource
import app.viewmodel.LoginViewModel
import kotlinx.android.synthetic.main.activity_forgot_pass.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ForgotPassword : Fragment() {
    /**
     * Built on first access through Koin's getViewModel and then cached; the delegate takes no
     * lock, which fits callers that all run on the main thread, as they do here.
     */
    val loginViewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {this.getViewModel<LoginViewModel>() }
    /**
     * Builds a new dialog on each call, so two quick messages stack two dialogs rather than
     * replacing one.
     */
    fun showMessageDialog(msg: String) {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(1)
        dialog.setContentView(R.layout.dialog_ok)
        // Back presses and outside taps do not close it, so the button listener set below is the
        // only way to dismiss it.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val tv_confirm: TextView = dialog.findViewById(R.id.tv_text_confirm)
        val tv_sub_confirm:TextView = dialog.findViewById(R.id.tv_text_sub_confirm)
        val bt_confirm: Button = dialog.findViewById(R.id.bt_confirm)
        tv_sub_confirm.text = msg
        bt_confirm.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_forgot_pass, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        image_back.setOnClickListener {
            findNavController().navigateUp()
        }
        // The empty check comes first so a blank field gets the "please email" text; for example
        // "abc" passes it but fails the pattern check and gets the email-format text.
        bt_confirm.setOnClickListener{
            if (et_email.text.toString().length == 0) {
                showMessageDialog(resources.getString(R.string.login_please_email))
            } else {
                if (!Patterns.EMAIL_ADDRESS.matcher(et_email.text.toString()).matches()) {
                    showMessageDialog(resources.getString(R.string.login_please_email_type))
                } else {
                    val emailKey = et_email.text.toString()
                    // Every valid tap calls forgotPassword again and observes the new LiveData
                    // with viewLifecycleOwner, so the observer is dropped when the view is
                    // destroyed.
                    loginViewModel.forgotPassword(emailKey).observe(viewLifecycleOwner, Observer{ t->
                        when (t) {
                            is Resource.Success -> {
                                (t.data as BaseResponse?)?.let {
                                    it.message?.let {
                                        showMessageDialog(it)
                                    }
                                }
                            }
                              is Resource.Failure -> {
                                  // Falls back to the generic error string when the throwable or
                                  // its message is null.
                                  if(t.throwable?.message!=null) showMessageDialog(t.throwable?.message!!)
                                else showMessageDialog(resources.getString(R.string.something_went_wrong))
                              }
                        }
                    } )

                }
            }
        }
    }

    /**
     * Only defers to Fragment; this class keeps no view-bound state to clear.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
