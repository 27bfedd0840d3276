/*
 * Wraps the fragment's Koin-resolved CardViewModel in a plain function, resolving it on every call
 * rather than caching it here.
 */
package co.th.udrinkidrive.view.map

import androidx.fragment.app.Fragment
import app.viewmodel.CardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardViewModelProvider(private val fragment: Fragment): () -> CardViewModel  {
    override fun invoke(): CardViewModel {
        return fragment.viewModel<CardViewModel>().value
    }
}
