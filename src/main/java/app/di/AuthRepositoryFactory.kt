package app.di

import app.auth.LoginRepoImpl
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.remote.services.AuthService
import co.th.udrinkidrive.datasource.remote.services.OTPServices
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Used as a Koin definition. Parameters in p2 are ignored, and each p1.get throws if its type
 * isn't registered.
 */
object AuthRepositoryFactory : (Scope, DefinitionParameters) -> LoginRepoImpl {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LoginRepoImpl {
        return LoginRepoImpl(
            p1.get<AuthService>(), p1.get<ProfileDAO>(), p1.get<AuthDAO>(), p1.get<OTPServices>()
        )
    }
}
