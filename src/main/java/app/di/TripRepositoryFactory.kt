package app.di

import app.repository.trip.TripRepoImpl
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.local.entity.state.TripStateDAO
import co.th.udrinkidrive.datasource.local.entity.trip.TripDetailDAO
import co.th.udrinkidrive.datasource.remote.services.ProfileServices
import co.th.udrinkidrive.datasource.remote.services.TripService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * TripStateDAO comes from tripStateDB, which allows main-thread queries and is wiped on unmigrated
 * version changes. The parameters are ignored, so callers cannot pass any.
 */
object TripRepositoryFactory : (Scope, DefinitionParameters) -> TripRepoImpl {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): TripRepoImpl {
        return TripRepoImpl(
            scope.get<TripService>(), scope.get<AuthDAO>(),
            scope.get<TripStateDAO>(), scope.get<ProfileDAO>(), scope.get<TripDetailDAO>(),
            scope.get<ProfileServices>()
        )
    }
}
