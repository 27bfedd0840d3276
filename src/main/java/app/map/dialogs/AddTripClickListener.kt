/*
 * Handles the confirm tap of an add-trip dialog: it closes the dialog, shows the fragment's
 * loading dialog and then books the trip through tripViewModel.addTrip. When the trip detail
 * carries a card token, the card is checked first through cardViewModel, and the trip is added
 * only after that check succeeds, with TripResultObserver reporting the outcome. Without a token
 * the trip is added at once and the result is reported inline. Each path ends by dismissing the
 * loading dialog and showing a success or error message.
 */
package app.map.dialogs

import android.app.Dialog
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.result.Resource
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.view.map.MapMainFragment
import kotlinx.coroutines.launch

/**
 * Both fields are public so that TripResultObserver can reach the fragment through its owner.
 */
class AddTripClickListener(
        val mapFragment: MapMainFragment,
        val dialog: Dialog): View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        mapFragment.loadingDialog?.show()

        // A null token picks the direct path below; any non-null value, empty or not, goes through
        // the card check.
        val tokenOmise = mapFragment.tripViewModel.tripDetail?.token_omise
        if (tokenOmise!=null) {
            // Card token is not empty
            MutableLiveData<Resource<Any>>().also { responseLiveData ->
                mapFragment.cardViewModel.also { viewModel ->
                    viewModel.launch { viewModel.checkCardAvailability(tokenOmise, responseLiveData)
                    }
                }

                // On success the loading dialog stays up here; it is dismissed only once the
                // nested addTrip result reaches TripResultObserver.
                responseLiveData.observe(mapFragment.viewLifecycleOwner, object: Observer<Resource<Any>> {
                    override fun onChanged(t: Resource<Any>) {
                        when (t) {
                            is Resource.Success -> mapFragment.tripViewModel.addTrip()
                                    .observe(mapFragment.viewLifecycleOwner, TripResultObserver(this@AddTripClickListener))
                            is Resource.Failure -> {
                                mapFragment.loadingDialog?.dismiss()

                                if (t.throwable?.message!=null) {
                                    mapFragment.showErrorDialog(t.throwable?.message!!)
                                } else {
                                    mapFragment.showErrorDialog(
                                            mapFragment.resources.getString(R.string.addtrip_error))
                                }
                            }
                        }
                    }
                })
            }
        } else {
            // Card token is empty
            mapFragment.tripViewModel.addTrip().observe(mapFragment.viewLifecycleOwner, object:Observer<Resource<Any>> {
                override fun onChanged(t: Resource<Any>) {
                    mapFragment.loadingDialog?.dismiss()

                    when (t) {
                        is Resource.Success -> mapFragment.showErrorDialog(mapFragment.resources.getString(R.string.addtrip_success))
                        is Resource.Failure -> {
                            if (t.throwable?.message!=null) {
                                mapFragment.showErrorDialog(t.throwable?.message!!)
                            } else {
                                mapFragment.showErrorDialog(mapFragment.resources.getString(R.string.addtrip_error))
                            }
                        }
                    }
                }
            })
        }
    }
}
