/*
 * Runs the OTP step of sign-up. It reads the registration details from the fragment arguments and
 * shows a keypad that builds a code in firstPinView, and once the view holds six characters it
 * verifies the code and then registers the user. Keypad taps change enteredPin and copy it into
 * firstPinView, and the view's TextWatcher starts verification. A countdown from the view model
 * decides when resend can be tapped, and each resend can replace referCode, which verification
 * then reads. fcmToken is filled in the background and passed to register with whatever value it
 * holds at that moment.
 */
package co.th.udrinkidrive.view.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.datasource.remote.model.otp.OTPRequestResponse
import app.login.callbacks.OtpResultObserver
import app.result.Resource
import co.th.udrinkidrive.view.main.MainActivityNew
import app.viewmodel.LoginViewModel
import app.viewmodel.VerifyOtpCoroutine
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.iid.FirebaseInstanceId
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_post_call_otp.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterOTPFragment : Fragment() {

    private val loginViewModel: LoginViewModel by viewModel()
    /**
     * Stays null until the Firebase instance-id task succeeds, so a code entered before that task
     * finishes reaches register with a null token.
     */
    var fcmToken: String? = null

    var loadingDialog: Dialog? = null

    /**
     * The keypad's own copy of the code, and firstPinView only shows it: with "12" held, tapping 3
     * makes it "123" and sets the view to "123".
     */
    var enteredPin: String = ""

    /**
     * Checks no length here. Verification fires only when the view's text length is exactly 6, so
     * a seventh digit gives length 7 and does not start verification again.
     */
    fun appendDigit(digit: String) {
        enteredPin += digit
        // Setting the text fires the TextWatcher's onTextChanged, which is the path from a keypad
        // tap to verification.
        firstPinView.setText(enteredPin, TextView.BufferType.EDITABLE)
    }

    /**
     * Builds a new dialog on each call. It can't be cancelled by back or an outside tap, so its
     * button is the only way to close it.
     */
    fun showErrorDialog(message: String) {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val tvTextConfirm: TextView = dialog.findViewById(R.id.tv_text_confirm)
        val tvTextSubConfirm: TextView = dialog.findViewById(R.id.tv_text_sub_confirm)
        val btConfirm: Button = dialog.findViewById(R.id.bt_confirm)

        // A host-lookup failure gets the check-your-internet text, and any other message is shown
        // as it is.
        if(message.contains("No address associated with hostname")){
            tvTextSubConfirm.text = resources.getString(R.string.error_pleasecheckyourinternet)
        }else{
            tvTextSubConfirm.text = message
        }


        btConfirm.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Closing this dialog opens MainActivityNew and finishes the host activity. It only does so
     * from the button, because the dialog can't be cancelled.
     */
    fun showSuccessDialog() {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val tvTextConfirm: TextView = dialog.findViewById(R.id.tv_text_confirm)
        val tvTextSubConfirm: TextView = dialog.findViewById(R.id.tv_text_sub_confirm)
        val btConfirm: Button = dialog.findViewById(R.id.bt_confirm)

        tvTextSubConfirm.text = resources.getString(R.string.register_success)

        btConfirm.setOnClickListener {
            dialog.dismiss()
            activity?.startActivity(Intent(activity, MainActivityNew::class.java))
            activity?.finish()
        }

        dialog.show()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater
                .inflate(R.layout.activity_post_call_otp, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()



    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Created once here and shown when verification starts. In this file it is dismissed only
        // on a verification failure.
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.dialog_loading)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)


        // The listener runs on the main thread, so fcmToken is written on the same thread that
        // later reads it in the TextWatcher.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TaskExecutors.MAIN_THREAD, OnCompleteListener { task ->
            if (task.isSuccessful) {
                fcmToken = task.result?.token
            }
        })

        // A var because a successful resend may replace it with the server's newer refer code.
        var referCode = arguments?.getString("refer_code")
        val phone = arguments?.getString("phone")

        val firstName = arguments?.getString("first_name")
        val lastName = arguments?.getString("last_name")
        val email = arguments?.getString("email")
        val password = arguments?.getString("password")
        val date_of_birth = arguments?.getString("date_of_birth")
        val gender = arguments?.getString("gender")
        val facebookId = arguments?.getString("facebook_id")
        val facebookToken = arguments?.getString("facebook_token")

        // Starts at once, so resend stays locked until the countdown observer below sees 0.
        loginViewModel.startCountdown()

        tv_resend.setOnClickListener {
            if(phone != null){
                // Each tap makes a new request and adds a new observer to the LiveData it returns.
                loginViewModel.requestOtp(phone).observe(viewLifecycleOwner, Observer {

                    when (it) {

                        is Resource.Success -> {

                            loginViewModel.startCountdown()
                            // Missing data leaves the observer after the countdown has already
                            // restarted, so the refer code stays as it was.
                            val otpResponse: OTPRequestResponse = it.data ?: return@Observer
                            // The new refer code replaces the argument's, so verification sends
                            // the one that came with the new SMS.
                            referCode = otpResponse.refer_code ?: referCode
                            if(referCode != null){
                                tv_refer_code.text = "( Ref: ${referCode} )"
                            }


                        }
                        is Resource.Failure -> {
                            showErrorDialog(it.throwable?.message ?: resources.getString(R.string.something_went_wrong))

                        }
                    }
                })
            }

        }

        // Locked until the countdown observer gets 0.
        tv_resend.isClickable = false


        loginViewModel.otpCountdown.observe(viewLifecycleOwner, object : Observer<Long?> {
            override fun onChanged(countdown: Long?) {
                // The countdown is in milliseconds: 45000 shows "in 45 s" and keeps resend locked.
                // A null value locks resend without changing the text.
                if(countdown == 0L){
                    tv_resend.isClickable = true
                    tv_resend.text = "${resources.getString(R.string.otp_recode)}"
                }else{
                    tv_resend.isClickable = false
                    if (countdown != null) {
                        val sec =  TimeUnit.MILLISECONDS.toSeconds(countdown)
                        tv_resend.text = "("+resources.getString(R.string.otp_resend)+" in ${sec} s)"
                    }
                }
            }
        })

        // With no refer code in the arguments the label reads "( Ref: - )".
        tv_refer_code.text = "( Ref: ${referCode ?: "-"} )"



        tv_1.setOnClickListener {appendDigit("1")}
        tv_2.setOnClickListener{appendDigit("2")}
        tv_3.setOnClickListener{appendDigit("3")}
        tv_4.setOnClickListener{appendDigit("4")}
        tv_5.setOnClickListener{appendDigit("5")}
        tv_6.setOnClickListener{appendDigit("6")}
        tv_7.setOnClickListener{appendDigit("7")}
        tv_8.setOnClickListener{appendDigit("8")}
        tv_9.setOnClickListener{appendDigit("9")}
        tv_0.setOnClickListener{appendDigit("0")}

        // Drops the last digit, for example "123" becomes "12", and updating the view fires the
        // watcher at the shorter length. On an empty code it does nothing.
        image_remove_pin.setOnClickListener{
            if(enteredPin.isNotEmpty()){
                enteredPin = StringBuilder(enteredPin).apply{
                    deleteCharAt(enteredPin.length - 1)
                }.toString()
                firstPinView.setText(enteredPin, TextView.BufferType.EDITABLE)

            }
        }


        image_back.setOnClickListener {
            findNavController().popBackStack()
        }

        firstPinView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Verification is started on each change that leaves the text at exactly six
                // characters.
                if (s!!.length == 6) {

                    loadingDialog?.show()
                    // The OTP check runs in the view model's coroutine scope and posts its result here
                    val verifyOtpResult = MutableLiveData<Resource<Any>>()
                    // Uses the current referCode, so a code from a later resend is the one sent.
                    // The result comes back through verifyOtpResult on the main-thread observer
                    // below.
                    loginViewModel.launch(block = VerifyOtpCoroutine(loginViewModel, referCode.orEmpty(), s.toString(), verifyOtpResult))
                    verifyOtpResult.observe(viewLifecycleOwner, Observer {
                        when (it) {

                            is Resource.Success -> {

                                // The arguments must hold every key read with !! here, or this
                                // throws. The loading dialog is not dismissed here, and the
                                // register result goes to OtpResultObserver with this fragment.
                                loginViewModel.register(firstName!!,lastName!!,gender!!,email!!,date_of_birth!!,password!!,phone!!, facebookId, facebookToken, fcmToken).observe(viewLifecycleOwner, OtpResultObserver(this@RegisterOTPFragment))


                            }

                            is Resource.Failure -> {

                                // Hides the loading dialog so the error can be seen. enteredPin is
                                // not cleared, so the user deletes digits with the remove key
                                // before trying again.
                                loadingDialog?.dismiss()

                                val errorMessage = it?.throwable?.message ?: resources.getString(R.string.something_went_wrong)
                                showErrorDialog(errorMessage)

                            }
                        }
                    })

                }

            }
        })




    }


}
