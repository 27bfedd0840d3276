/*
 * Handles the result of an OTP request made from the profile-detail screen, dismissing the loading
 * dialog first. On success it passes the response's refer code, the phone, names and email typed
 * into the screen's fields, and the chosen sex id as arguments to the OTP screen. On failure it
 * shows the error message or a generic fallback.
 */
package app.profile.detail

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.resources.ViewIds
import app.result.Resource
import app.udrinkidive.feed2us.com.customer.R

import co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts
import co.th.udrinkidrive.datasource.remote.model.otp.OTPRequestResponse
import co.th.udrinkidrive.view.menu.profiledetail.ProfileDetailFragment

class ProfileOtpObserver(private val owner: ProfileDetailFragment) : Observer<Any> {

    override fun onChanged(result: Any?) {
        val resource = result as Resource<*>
        owner.loadingDialog?.dismiss()
        when (resource) {
            is Resource.Success<*> -> {
                // A success whose data is not an OTPRequestResponse, null included, makes this
                // cast throw.
                val data = resource.data as OTPRequestResponse
                // Field text is read when the result arrives, so edits made while the request was
                // running are passed on; requireView throws if the view is gone.
                val args: Bundle = bundleOf(
                    "refer_code" to data.refer_code,
                    "phone" to owner.requireView()
                        .findViewById<MyEdittextFonts>(ViewIds.et_pro_phone).text.toString(),
                    "first_name" to owner.requireView()
                        .findViewById<MyEdittextFonts>(ViewIds.et_pro_first).text.toString(),
                    "last_name" to owner.requireView()
                        .findViewById<MyEdittextFonts>(ViewIds.et_pro_last).text.toString(),
                    "email" to owner.requireView()
                        .findViewById<MyEdittextFonts>(ViewIds.et_pro_email).text.toString(),
                    "sex_id" to owner.selectedSexId
                )

                owner.findNavController().navigate(
                    R.id.action_profileDetailFragment_to_profileOTPFragment,
                    args,
                    null,
                    null
                )
            }
            is Resource.Failure -> {
                resource.throwable?.message?.also { message ->
                    owner.showMessageDialog(message)
                } ?: kotlin.run {
                    owner.showMessageDialog(owner.resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }
}
