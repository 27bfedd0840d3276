/*
 * Koin calls invoke to build the view model and ignores the DefinitionParameters; scope.get throws
 * if any of the three Api types has no binding.
 */
package app.di

import app.auth.AuthApi
import app.repository.profile.UserApi
import app.repository.trip.TripApi
import app.viewmodel.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a ProfileViewModel on Dispatchers.Main from the container's UserApi, AuthApi and TripApi.
 */
object ProfileViewModelDefinition : (Scope, DefinitionParameters) -> ProfileViewModel {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): ProfileViewModel {
        val userApi = scope.get<UserApi>()
        // Arguments go in the order UserApi, dispatcher, AuthApi, TripApi.
        return ProfileViewModel(userApi, Dispatchers.Main, scope.get<AuthApi>(), scope.get<TripApi>())
    }
}
