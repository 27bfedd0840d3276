/*
 * Signs the user in with email and password and, on success, starts MainActivityNew and finishes
 * the current activity. onCreate builds a reusable loading dialog and starts an asynchronous
 * Firebase instance-ID request whose token is stored in fcmToken. onActivityCreated prefills the
 * email from loginViewModel.user, wires navigation to the register and forgot-password screens,
 * and sets up the confirm button. That handler checks the fields, shows the loading dialog and
 * observes the LiveData from login, passing whatever fcmToken holds at that moment. Failures
 * dismiss the loading dialog and report through showMessageDialog.
 */
package co.th.udrinkidrive.view.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.udrinkidive.feed2us.com.customer.R
import app.result.Resource
import co.th.udrinkidrive.view.main.MainActivityNew
import app.viewmodel.LoginViewModel
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.android.synthetic.main.activity_post_signin.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoginEmailFragment : Fragment() {
    val loginViewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {this.getViewModel<LoginViewModel>() }

    /**
     * Any message containing "No address associated with hostname" is swapped for the
     * check-your-internet string; every other message is shown verbatim.
     */
    fun showMessageDialog(msg: String) {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(1)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val tv_confirm: TextView = dialog.findViewById(R.id.tv_text_confirm)
        val tv_sub_confirm:TextView = dialog.findViewById(R.id.tv_text_sub_confirm)
        val bt_confirm: Button = dialog.findViewById(R.id.bt_confirm)
        if(msg.contains("No address associated with hostname"))
            tv_sub_confirm.text = resources.getString(R.string.error_pleasecheckyourinternet)
        else
        tv_sub_confirm.text = msg
        bt_confirm.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_post_signin, container, false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
        // A null email leaves the field as the layout defines it.
        val email: String? = loginViewModel.user.email
        if (email != null)
            et_email.setText("$email")
        image_back.setOnClickListener {
            findNavController().navigateUp()
        }
        tv_register.setOnClickListener {
            findNavController().navigate(R.id.action_loginEmailFragment_to_registerFragment)
        }
        tv_forgot_pass.setOnClickListener {
            findNavController().navigate(R.id.action_loginEmailFragment_to_forgotPassword)
        }
        // Only emptiness is checked, email first, then password; unlike the reset screen there is
        // no email-format check before calling login.
        bt_confirm.setOnClickListener{
                if (et_email.text.toString().length == 0) {
                    showMessageDialog(resources.getString(R.string.login_please_email))
                } else if (et_pass.text.toString().length == 0) {
                    showMessageDialog(resources.getString(R.string.login_please_pass))
                } else {
                    // onCreate runs before onActivityCreated, so the dialog already exists here.
                    loadingDialog?.show()
                    val emailKey = et_email.text.toString()
                    val passwordKey = et_pass.text.toString()
                    // fcmToken is still null if the Firebase request has not finished or did not
                    // succeed; it is passed on as is.
                    loginViewModel.login(emailKey, passwordKey, fcmToken).observe(viewLifecycleOwner, Observer{ t->
                        when (t) {
                            is Resource.Success -> {
                                // The loading dialog is not dismissed on this path; finishing the
                                // activity stops the fragment, and onStop dismisses it.
                                activity?.startActivity(Intent(activity, MainActivityNew::class.java))
                                activity?.finish()
                            }
                                  is Resource.Failure -> {
                                      loadingDialog?.dismiss()
                                      if(t.throwable?.message!=null) showMessageDialog(t.throwable?.message!!)
                                else showMessageDialog(resources.getString(R.string.something_went_wrong))
                              }
                        }
                    } )

                }
        }
    }


    /**
     * Set only from the Firebase completion listener and only when that task succeeds.
     */
    var fcmToken:String?=null
    /**
     * Created once per fragment instance in onCreate and reused for every login attempt.
     */
    var loadingDialog:Dialog?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext is valid here because onCreate runs after the fragment is attached.
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog?.requestWindowFeature(1)
        loadingDialog?.setContentView(R.layout.dialog_loading)
        loadingDialog?.setCancelable(false)
        loadingDialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The listener fires asynchronously; a failed task leaves fcmToken unchanged.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { p0 ->
            if (p0.isSuccessful)
                fcmToken = p0.result?.token
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dismissing here hides the loading dialog whenever the fragment stops, including after a
     * successful login finishes the activity.
     */
    override fun onStop() {
        super.onStop()
        loadingDialog?.dismiss()
    }
}
