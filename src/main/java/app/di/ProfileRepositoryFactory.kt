package app.di

import app.repository.profile.ProfileRepoImpl
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.history.HistoryDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.remote.services.ProfileServices
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileRepositoryFactory : (Scope, DefinitionParameters) -> ProfileRepoImpl {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ProfileRepoImpl {
        // ProfileDAO, AuthDAO and HistoryDAO are singles, so this repository shares those exact
        // instances with the other repository factories.
        return ProfileRepoImpl(
            p1.get<ProfileServices>(), p1.get<ProfileDAO>(), p1.get<AuthDAO>(),
            p1.get<HistoryDAO>()
        )
    }
}
