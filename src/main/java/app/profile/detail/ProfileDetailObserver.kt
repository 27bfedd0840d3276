/*
 * Handles the result of a profile-detail request by hiding the loading dialog, then going back on
 * success or, on failure, showing the error message or a generic fallback.
 */
package app.profile.detail

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.result.Resource
import app.udrinkidive.feed2us.com.customer.R

import co.th.udrinkidrive.view.menu.profiledetail.ProfileDetailFragment

class ProfileDetailObserver(private val fragment: ProfileDetailFragment) : Observer<Any> {

    override fun onChanged(result: Any?) {
        // Any value that is not a Resource makes this cast throw.
        val resource = result as Resource<*>
        fragment.loadingDialog?.dismiss()
        when (resource) {
            is Resource.Success<*> -> {
                fragment.findNavController().navigateUp()
            }
            is Resource.Failure -> {
                resource.throwable?.message?.also { message ->
                    fragment.showMessageDialog(message)
                } ?: kotlin.run {
                    fragment.showMessageDialog(fragment.resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }
}
