/*
 * Reports the result of the add-trip call that AddTripClickListener starts after a card check, and
 * reaches the map fragment through its owner.
 */
package app.map.dialogs

import androidx.lifecycle.Observer
import app.result.Resource
import app.udrinkidive.feed2us.com.customer.R

class TripResultObserver<T> (val owner: AddTripClickListener): Observer<T> {

    override fun onChanged(t: T) {
        // T is unchecked, so the observed value must be a Resource or this cast throws.
        val result = t as Resource<*>

        // The loading dialog is dismissed before either message is shown.
        owner.mapFragment.loadingDialog?.dismiss()

        when (result) {
            is Resource.Success -> owner.mapFragment.showErrorDialog(
                    owner.mapFragment.resources.getString(R.string.addtrip_success))
            is Resource.Failure -> {
                if (result.throwable?.message!=null) {
                    owner.mapFragment.showErrorDialog(result.throwable?.message!!)
                } else {
                    owner.mapFragment.showErrorDialog(
                            owner.mapFragment.resources.getString(R.string.addtrip_error))
                }
            }
        }
    }
}
