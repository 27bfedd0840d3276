package app.login.callbacks

import androidx.lifecycle.Observer
import app.result.Resource
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.view.login.RegisterOTPFragment

/**
 * Dismisses the loading dialog first, then shows a success or error dialog. A result that is
 * neither Success nor Failure only closes the loading dialog.
 */
class OtpResultObserver<T>(private val fragment: RegisterOTPFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val result = t as Resource<*>
        fragment.loadingDialog?.dismiss()
        when (result) {
            is Resource.Success -> {
                fragment.showSuccessDialog()
            }
            is Resource.Failure -> {
                // Falls back to the generic string when the throwable or its message is null.
                result.throwable?.message?.let { fragment.showErrorDialog(it) }
                    ?: fragment.showErrorDialog(fragment.resources.getString(R.string.something_went_wrong))
            }
        }
    }
}
