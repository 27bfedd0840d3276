/*
 * Wraps the fragment's Koin-resolved NewsViewModel in a plain function, resolving it on every call
 * rather than caching it here.
 */
package co.th.udrinkidrive.view.map

import androidx.fragment.app.Fragment
import app.viewmodel.NewsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsViewModelProvider(private val fragment: Fragment): () -> NewsViewModel {
    override fun invoke(): NewsViewModel {
        return fragment.viewModel<NewsViewModel>().value
    }
}
