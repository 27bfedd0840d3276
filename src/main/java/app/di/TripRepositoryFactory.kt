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
 * version changes. p2 is ignored, so callers cannot pass parameters.
 */
object TripRepositoryFactory : (Scope, DefinitionParameters) -> TripRepoImpl {
    override fun invoke(p1: Scope, p2: DefinitionParameters): TripRepoImpl {
        return TripRepoImpl(
            p1.get<TripService>(), p1.get<AuthDAO>(),
            p1.get<TripStateDAO>(), p1.get<ProfileDAO>(), p1.get<TripDetailDAO>(),
            p1.get<ProfileServices>()
        )
    }
}
