/*
 * Resolves ProfileViewModel through Koin's viewModel delegate, scoped to the given fragment;
 * reading the delegate at return creates the instance or reuses it.
 */
package co.th.udrinkidrive.view.menu.profiledetail

import androidx.fragment.app.Fragment
import app.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileViewModelInitializer(private val fragment: Fragment): () -> ProfileViewModel {
    override fun invoke(): ProfileViewModel {
        val viewModel: ProfileViewModel by fragment.viewModel()
        return viewModel
    }

}
