/*
 * Builds a LoginViewModel from the AuthApi and UserApi already registered in the Koin scope, along
 * with the main dispatcher. Koin throws if either binding is missing.
 */
package app.di

import app.auth.AuthApi
import app.repository.profile.UserApi
import app.viewmodel.LoginViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginViewModelDefinition : Function2<Scope, DefinitionParameters, LoginViewModel> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): LoginViewModel {
        val authApi = scope.get<AuthApi>()
        val dispatcher = Dispatchers.Main
        return LoginViewModel(authApi, dispatcher, scope.get<UserApi>())
    }
}
