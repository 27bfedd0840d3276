/*
 * Starts a trip cancellation from a dialog on the booking screen and shows the loading dialog
 * while the request runs. On either outcome the loading dialog and the confirmation dialog are
 * closed. On failure the error message, or a generic fallback, is shown in an OK dialog.
 */
package app.trip.ui

import android.app.Dialog
import android.view.View

import androidx.lifecycle.Observer

import app.result.Resource
import app.udrinkidive.feed2us.com.customer.R

import co.th.udrinkidrive.view.trip.TripBookingFragment

import kotlin.jvm.internal.Ref

class TripBookingClickListener(
    private val fragment: TripBookingFragment,
    private val dialog: Ref.ObjectRef<Dialog>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.loadingDialog?.show()
        // Every click adds another observer to what cancelTrip() returns. These observers end with
        // the fragment's view lifecycle.
        fragment.tripViewModel.cancelTrip().observe(fragment.viewLifecycleOwner,
            Observer { result ->
                val resource = result as Resource<*>
                // Hidden before branching so it closes on both success and failure.
                fragment.loadingDialog?.dismiss()
                when (resource) {
                    is Resource.Success<*> -> {
                        dialog.element.dismiss()
                    }
                    is Resource.Failure -> {
                        // Dismissed first so the error appears after the confirmation dialog
                        // closes.
                        dialog.element.dismiss()
                        resource.throwable?.message?.also { message ->
                            fragment.showOkDialog(message)
                        } ?: kotlin.run {
                            fragment.showOkDialog(fragment.resources.getString(R.string.something_went_wrong))
                        }
                    }
                }
            }
        )
    }
}
