/*
 * Lets a signed-in user change their password. A save tap checks the three fields in a fixed
 * order, and the first check that fails shows a message dialog and stops. When all checks pass, a
 * loading dialog is shown and loginViewModel.changePassword is observed. Its result closes the
 * loading dialog and opens either a success dialog, whose OK button navigates up, or a message
 * dialog with the error. Every dialog here has the same transparent-background, non-cancelable
 * setup, so only its buttons can close it.
 */
package co.th.udrinkidrive.view.menu.profiledetail

import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold
import co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts
import app.result.Resource
import app.viewmodel.LoginViewModel
import app.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileChangePassword : Fragment() {

    private val profileViewModel: ProfileViewModel by viewModel()
    private val loginViewModel: LoginViewModel by viewModel()
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_change_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built once per view and reused across save taps. It is non-cancelable, so it cannot be
        // dismissed while a request is pending, only by the result observer below.
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.dialog_loading)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        requireView().findViewById<MyButtonFontsBold>(
            R.id.bt_save_edit
        )
            .setOnClickListener {
                // The fields are read at tap time and are not trimmed, so text of only spaces
                // counts as filled in and is sent as is.
                val currentPassword = requireView().findViewById<MyEdittextFonts>(
                    R.id.et_current_password
                ).text.toString()
                val newPassword = requireView().findViewById<MyEdittextFonts>(
                    R.id.et_new_password
                ).text.toString()
                val confirmNewPassword = requireView().findViewById<MyEdittextFonts>(
                    R.id.et_confirm_new_password
                ).text.toString()
                // Order matters: emptiness is checked before the comparisons, and the same-as-old
                // check comes before the confirmation match. Example: current "abc", new "abc" and
                // confirm "abd" shows the same-as-old message, not the mismatch one.
                if (currentPassword.isEmpty()) {
                    val messageFailure = resources.getString(
                        R.string.error_current_password_required
                    )
                    showMessageDialog(messageFailure)
                    return@setOnClickListener
                } else if (newPassword.isEmpty()) {
                    val messageFailure = resources.getString(
                        R.string.error_new_password_required
                    )
                    showMessageDialog(messageFailure)
                    return@setOnClickListener
                } else if (confirmNewPassword.isEmpty()) {
                    val messageFailure = resources.getString(
                        R.string.error_confirm_password_required
                    )
                    showMessageDialog(messageFailure)
                    return@setOnClickListener
                } else if (currentPassword == newPassword) {
                    val messageFailure = resources.getString(
                        R.string.error_newpassword_same_oldpassword
                    )
                    showMessageDialog(messageFailure)
                    return@setOnClickListener
                } else if (newPassword != confirmNewPassword) {
                    val messageFailure = resources.getString(
                        R.string.error_newpassword_notmatch_confirm
                    )
                    showMessageDialog(messageFailure)
                    return@setOnClickListener
                }

                loadingDialog?.show()
                // Each valid tap starts a new request and a new observation tied to
                // viewLifecycleOwner, so a result that arrives after the view is gone is not
                // delivered.
                loginViewModel.changePassword(currentPassword, newPassword)
                    .observe(viewLifecycleOwner, Observer { result ->
                        loadingDialog?.dismiss()
                        when (result) {
                            is Resource.Success -> {
                                // Uses the server's message when the data is a BaseResponse with a
                                // non-null message. It falls back to change_password_success when
                                // the data or its message is null. A non-null value of another
                                // type would make the cast throw.
                                val message = (result.data as BaseResponse?)?.message ?: resources.getString(R.string.change_password_success)
                                showDialogSuccessWithFinishActivity(
                                    message
                                )
                            }

                            is Resource.Failure -> {

                                // Falls back to something_went_wrong when there is no throwable or
                                // the throwable carries no message.
                                val messageFailure = result.throwable?.message
                                if (messageFailure != null) {
                                    showMessageDialog(messageFailure)
                                } else {
                                    val failure = resources.getString(
                                        R.string.something_went_wrong
                                    )
                                    showMessageDialog(failure)
                                }

                            }
                        }
                    })
            }


        requireView().findViewById<ImageView>(R.id.image_back).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Puts the message in the subtitle view of the dialog_ok layout and leaves the title view as
     * the layout has it. OK only dismisses, so the user stays on this screen to correct the input.
     */
    private fun showMessageDialog(message: String) {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)
        dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)

        val tvConfirmTitle = dialog.findViewById<TextView>(R.id.tv_text_confirm)
        val tvConfirmSubTitle = dialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val btnConfirm = dialog.findViewById<Button>(R.id.bt_confirm)
        tvConfirmSubTitle.text = message
        btnConfirm.setOnClickListener {
            dialog.dismiss()

        }

        dialog.show()
    }

    /**
     * Builds the same dialog as showMessageDialog, but OK also navigates up, so the screen is left
     * only after the user has acknowledged the success.
     */
    private fun showDialogSuccessWithFinishActivity(message: String) {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)
        dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)

        val tvConfirmTitle = dialog.findViewById<TextView>(R.id.tv_text_confirm)
        val tvConfirmSubTitle = dialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val btnConfirm = dialog.findViewById<Button>(R.id.bt_confirm)
        tvConfirmSubTitle.text = message
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            findNavController().navigateUp()
        }

        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
