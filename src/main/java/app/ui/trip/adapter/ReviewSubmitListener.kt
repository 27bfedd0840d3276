/*
 * On a click, closes the review dialog and sends the rating, tip and selected review through the
 * fragment's TripViewModel. A failed result opens an error dialog. The result reaches the UI
 * through a LiveData created for each click and observed on the fragment's view lifecycle.
 */
package app.ui.trip.adapter

import android.app.Dialog
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.result.Resource
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.view.trip.review.TripFinishFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ReviewSubmitListener(private val parent: TripFinishFragment, private val dialog: Ref.ObjectRef<Dialog>, private val rating: Int, private val tip: Int, val selectedReview: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog closes before the request starts, so any failure appears in a separate error
        // dialog.
        dialog.element.dismiss()
        val tripViewModel = parent.tripViewModel
        val ratingResult = MutableLiveData<Resource<*>>()
        // The view model is itself the coroutine scope the rating request runs in
        tripViewModel.launch {
            // postValue may be called from any thread and delivers the result to the observer on
            // the main thread.
            ratingResult.postValue(tripViewModel.addDriverRating(rating, tip, selectedReview))
        }
        // Observing on the view lifecycle drops the observer when the fragment's view is
        // destroyed. A success needs no action.
        ratingResult.observe(parent.viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Success<*> -> {
                    // Nothing
                }
                is Resource.Failure -> {
                    // Shows the exception's message when there is one, and the generic
                    // something_went_wrong string otherwise.
                    if (it.throwable?.message != null) {
                        parent.showErrorDialog(it.throwable?.message!!)
                    } else {
                        parent.showErrorDialog(parent.resources.getString(R.string.something_went_wrong))
                    }
                }
            }
        })
    }
}
