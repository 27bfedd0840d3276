package app.di

import app.auth.LoginRepoImpl
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.remote.services.AuthService
import co.th.udrinkidrive.datasource.remote.services.OTPServices
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Used as a Koin definition. The parameters are ignored, and each scope.get throws if its type
 * isn't registered.
 */
object AuthRepositoryFactory : (Scope, DefinitionParameters) -> LoginRepoImpl {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): LoginRepoImpl {
        return LoginRepoImpl(
            scope.get<AuthService>(), scope.get<ProfileDAO>(), scope.get<AuthDAO>(), scope.get<OTPServices>()
        )
    }
}
