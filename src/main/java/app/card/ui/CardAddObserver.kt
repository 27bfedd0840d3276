/*
 * Reacts to the result of adding a card in CreditCardActivityResult. On success or failure it
 * closes the loading dialog and shows a finish or error dialog, using the response or exception
 * message when there is one and a string resource otherwise. It ignores any other Resource state.
 */
package app.card.ui

import androidx.lifecycle.Observer
import app.result.Resource
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.view.menu.payment.CreditCardActivityResult

class CardAddObserver<T>(val activity: CreditCardActivityResult) :
    Observer<T> {
    override fun onChanged(it: T) {
        if (it is Resource.Success<*>) {
            activity.loadingDialog?.dismiss()
            // Success data is cast to BaseResponse, so any other type throws ClassCastException.
            val base = it.data as BaseResponse
            val message = base.message
            if (message != null) {
                activity.showFinishDialog(message)
            } else {
                activity.showFinishDialog(activity.resources.getString(R.string.addcard_success))
            }
        } else if (it is Resource.Failure) {
            activity.loadingDialog?.dismiss()
            val message = it.throwable?.message
            if (message != null) {
                activity.showErrorDialog(message)
            } else {
                activity.showErrorDialog(activity.resources.getString(R.string.something_went_wrong))
            }
        }
    }
}
