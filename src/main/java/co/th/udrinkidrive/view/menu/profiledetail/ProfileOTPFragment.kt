/*
 * Runs a six-digit OTP entry screen. onActivityCreated reads phone, refer_code, names, email and
 * sex_id from the arguments, builds a reusable loading dialog and starts the view model's
 * countdown. It also wires the keypad views to KeypadClickListener instances that edit enteredPin
 * and firstPinView. A text watcher on firstPinView sends requestVerifyOTP once the text reaches
 * six characters, then shows either showErrorDialog or a completion dialog. The resend link stays
 * disabled until the countdown LiveData reports zero, and a successful resend restarts the
 * countdown and replaces the refer code that later verification sends.
 */
package co.th.udrinkidrive.view.menu.profiledetail

import android.app.Dialog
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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.profile.detail.*
import app.udrinkidive.feed2us.com.customer.R
import app.result.Resource.Failure
import app.result.Resource.Success
import app.viewmodel.ProfileViewModel
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_post_call_otp.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class ProfileOTPFragment : Fragment() {
    /**
     * Resolved lazily through Koin's viewModel delegate, so the first access, in
     * onActivityCreated, creates or fetches it.
     */
    private val profileViewModel: ProfileViewModel by viewModel()
    /**
     * Null until onActivityCreated builds it; later uses go through ?. so they do nothing before
     * then.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Read and written directly by KeypadClickListener as well as by appendDigit, so it must stay
     * in step with the text in firstPinView.
     */
    var enteredPin: String = ""

    /**
     * Appends with no length cap. Rewriting firstPinView fires the text watcher, so the sixth
     * digit starts verification, while a seventh gives length 7, which sends nothing.
     */
    fun appendDigit(digit: String) {
        enteredPin += digit
        firstPinView.setText(enteredPin, TextView.BufferType.EDITABLE)
    }

    /**
     * Builds a fresh non-cancelable dialog_ok on each call; the only way out is its button, which
     * closes it and leaves this screen.
     */
    fun showErrorDialog(message: String) {
        val onClickConfirmError = Dialog(requireContext(), R.style.MyDialogTheme)
        onClickConfirmError.requestWindowFeature(Window.FEATURE_NO_TITLE)
        onClickConfirmError.setContentView(R.layout.dialog_ok)
        onClickConfirmError.setCancelable(false)
        onClickConfirmError.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val textConfirm = onClickConfirmError.findViewById<TextView>(R.id.tv_text_confirm)
        val textSubConfirm = onClickConfirmError.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val buttonConfirm = onClickConfirmError.findViewById<Button>(R.id.bt_confirm)
        // A failed hostname lookup surfaces with this text, so it is replaced by the localized
        // check-your-internet message instead of the raw exception text.
        if (message.contains("No address associated with hostname")) {
            textSubConfirm.text = resources.getString(R.string.error_pleasecheckyourinternet)
        } else {
            textSubConfirm.text = message
        }

        buttonConfirm.setOnClickListener {
            onClickConfirmError.dismiss()
            findNavController().navigateUp()
        }

        onClickConfirmError.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadingDialog =
            Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.dialog_loading)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val phoneNumber = arguments?.getString("phone")
        // A var because a successful resend replaces it; the verify callback reads whatever value
        // it holds when it runs.
        var referCode = arguments?.getString("refer_code")

        val firstName = arguments?.getString("first_name")
        val lastName = arguments?.getString("last_name")
        val email = arguments?.getString("email")
        // getInt yields 0 for a missing key and the elvis covers null arguments, so sexId always
        // has a value.
        val sexId = arguments?.getInt("sex_id") ?: 0

        // navigateUp is requested, but setup continues below regardless.
        if (phoneNumber == null || referCode == null || firstName == null || lastName == null || email == null) {
            findNavController().navigateUp()
        }

        // start countdown
        profileViewModel.startCountdown()
        // set click event to tv_resend
        tv_resend.setOnClickListener {
            // With no phone number the tap does nothing; otherwise each tap calls requestOtp again
            // and adds a new observer on the LiveData it returns.
            phoneNumber?.let {
                profileViewModel
                    .requestOtp(phoneNumber)
                    .observe(viewLifecycleOwner, Observer { request ->
                        when (request) {
                            is Success -> {
                                profileViewModel.startCountdown()
                                // The new code is shown and assigned to referCode, which the text
                                // watcher's closure shares, so the next verification sends it.
                                request.data?.refer_code?.let { newReferCode ->
                                    tv_refer_code.text = "( Ref: $newReferCode )"
                                    referCode = newReferCode
                                }
                            }
                            is Failure -> {
                                // Falls back to the generic string when the throwable or its
                                // message is null.
                                showErrorDialog(request.throwable?.message ?: resources.getString(R.string.something_went_wrong))
                            }
                        }
                    })
            }
        }
        // disable click resend
        tv_resend.isClickable = false
        // update button when countdown changes
        profileViewModel.remainingSeconds.observe(viewLifecycleOwner, Observer {
            when {
                // Zero is the only value that makes resend clickable and swaps the label to the
                // re-send text.
                it == 0L -> {
                    tv_resend.isClickable =
                        true
                    tv_resend.text =
                        resources.getString(R.string.otp_recode)
                }
                else -> {
                    tv_resend.isClickable =
                        false
                    if (it != null) {
                        // The value is treated as milliseconds, so 45000 shows as 45 s; toSeconds
                        // truncates, so 1500 shows 1 s.
                        val times = TimeUnit.MILLISECONDS.toSeconds(it)
                        tv_resend.text =
                            "(${resources.getString(
                                R.string.otp_resend
                            )} in $times s)"
                    }
                }
            }
        })

        // Shows the refer code from the arguments, or "-" when it was missing.
        tv_refer_code.text =
            "( Ref: ${referCode ?: "-"} )"

        // Each digit view gets the key code that KeypadClickListener maps to that digit, for
        // example tv_8 uses code 0.
        tv_1
            .setOnClickListener(KeypadClickListener(5, this))

        tv_2
            .setOnClickListener(KeypadClickListener(6, this))

        tv_3
            .setOnClickListener(KeypadClickListener(7, this))

        tv_4
            .setOnClickListener(KeypadClickListener(8, this))

        tv_5
            .setOnClickListener(KeypadClickListener(9, this))

        tv_6
            .setOnClickListener(KeypadClickListener(10, this))
        tv_7
            .setOnClickListener(KeypadClickListener(11, this))

        tv_8
            .setOnClickListener(KeypadClickListener(0, this))

        tv_9
            .setOnClickListener(KeypadClickListener(1, this))

        tv_0
            .setOnClickListener(KeypadClickListener(2, this))

        image_remove_pin
            .setOnClickListener(KeypadClickListener(3, this))

        image_back
            .setOnClickListener(KeypadClickListener(4, this))

        firstPinView
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on every change, including deletions and the keypad's setText calls,
                    // but only a text of exactly six characters sends a request.
                    if (s!!.length == 6) {
                        loadingDialog?.show()
                        // Sends the current referCode, the six typed characters and the profile
                        // fields from the arguments; each call returns a new LiveData observed for
                        // the view's lifetime.
                        profileViewModel.requestVerifyOTP(
                            referCode!!, s.toString(), firstName!!, lastName!!, sexId, phoneNumber!!
                        ).observe(viewLifecycleOwner, Observer {
                            // Hides the loading dialog on every emission, whatever its type.
                            loadingDialog?.dismiss()
                            Gson().toJson(it)
                            when (it) {
                                is Failure -> {
                                    loadingDialog?.dismiss()
                                    // Uses the throwable's message when there is one, else the
                                    // generic string; either way the dialog's button then
                                    // navigates up.
                                    it.throwable?.message?.let { message ->
                                        showErrorDialog(message)
                                    } ?: run {
                                        showErrorDialog(resources.getString(R.string.something_went_wrong))
                                    }
                                }
                                is Success -> {
                                    loadingDialog?.dismiss()
                                    // Builds the same dialog_ok layout as showErrorDialog, but
                                    // fills it with the completion header and body texts.
                                    val onClickConfirmError =
                                        Dialog(requireContext(), R.style.MyDialogTheme)
                                    onClickConfirmError.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    onClickConfirmError.setContentView(R.layout.dialog_ok)
                                    onClickConfirmError.setCancelable(false)
                                    onClickConfirmError.window!!.setBackgroundDrawableResource(android.R.color.transparent)

                                    val textConfirm =
                                        onClickConfirmError.findViewById<TextView>(R.id.tv_text_confirm)
                                    val textSubConfirm =
                                        onClickConfirmError.findViewById<TextView>(R.id.tv_text_sub_confirm)
                                    val buttonConfirm =
                                        onClickConfirmError.findViewById<Button>(R.id.bt_confirm)
                                    textSubConfirm.text =
                                        resources.getString(R.string.profile_update_phone_complete)
                                    textConfirm.text =
                                        resources.getString(R.string.profile_update_phone_complete_header)
                                    // The button click is handled by ProfileOtpDismissListener,
                                    // which receives this fragment and the dialog held in a
                                    // Ref.ObjectRef whose element is set before it is passed.
                                    buttonConfirm.setOnClickListener(
                                        ProfileOtpDismissListener(
                                            this@ProfileOTPFragment,
                                            kotlin.jvm.internal.Ref.ObjectRef<Dialog>().also { it.element = onClickConfirmError }
                                        )
                                    )
                                    onClickConfirmError.show()
                                }
                            }
                        })
                    }
                }
            })
    }

    /**
     * Inflates activity_post_call_otp; the synthetic view properties used in onActivityCreated
     * resolve against this view, so they work only after it is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_post_call_otp, container, false)
    }
}
