/*
 * Wraps the fragment's Koin-resolved TripViewModel in a plain function, resolving it on every call
 * rather than caching it here.
 */
package co.th.udrinkidrive.view.map

import androidx.fragment.app.Fragment
import app.viewmodel.TripViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TripViewModelProvider(private val fragment: Fragment): () -> TripViewModel {
    override fun invoke(): TripViewModel {
        return fragment.viewModel<TripViewModel>().value
    }

}
