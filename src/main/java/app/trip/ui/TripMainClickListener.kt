/*
 * Cancels the current trip when clicked from a dialog on the main trip screen. The dialog is
 * dismissed on any result, and on failure an error dialog shows the failure message or a generic
 * fallback.
 */
package app.trip.ui

import android.app.Dialog
import android.view.View

import androidx.lifecycle.Observer

import app.result.Resource
import app.udrinkidive.feed2us.com.customer.R

import co.th.udrinkidrive.view.trip.TripMainFragment

import kotlin.jvm.internal.Ref

class TripMainClickListener(
    private val fragment: TripMainFragment,
    private val dialog: Ref.ObjectRef<Dialog>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        bookingBtnClick()
    }

    private fun bookingBtnClick() {
        // No loading dialog is shown here; each click registers another observer on whatever
        // cancelTrip returns, scoped to the view lifecycle.
        fragment.tripViewModel.cancelTrip()
            .observe(fragment.viewLifecycleOwner, Observer {
                val resource = it as Resource<*>
                when (resource) {
                    is Resource.Success<*> -> {
                        dialog.element.dismiss()
                    }
                    is Resource.Failure -> {
                        dialog.element.dismiss()
                        resource.throwable?.message?.also { message ->
                            fragment.showErrorDialog(message)
                        } ?: kotlin.run {
                            fragment.showErrorDialog(fragment.resources.getString(R.string.something_went_wrong))
                        }
                    }
                }
            })
    }
}
