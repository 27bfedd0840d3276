/*
 * Builds a ProfileRepoImpl for a Koin definition by resolving its remote service and three DAOs
 * from the scope.
 */
package app.di

import app.repository.profile.ProfileRepoImpl
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.history.HistoryDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.remote.services.ProfileServices
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileRepositoryFactory : (Scope, DefinitionParameters) -> ProfileRepoImpl {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): ProfileRepoImpl {
        // The definition parameters are ignored, each scope.get throws if its type is not
        // registered, and the three DAOs are the shared singles from DatabaseModule.
        return ProfileRepoImpl(
            scope.get<ProfileServices>(), scope.get<ProfileDAO>(), scope.get<AuthDAO>(),
            scope.get<HistoryDAO>()
        )
    }
}
