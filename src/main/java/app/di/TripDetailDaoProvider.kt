/*
 * Supplies the TripDetailDAO by resolving TripDetailDatabase from the Koin container and calling
 * its tripDetailDAO accessor.
 */
package app.di

import co.th.udrinkidrive.datasource.local.entity.trip.TripDetailDAO
import co.th.udrinkidrive.datasource.local.entity.trip.TripDetailDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TripDetailDaoProvider : (Scope, DefinitionParameters) -> TripDetailDAO {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): TripDetailDAO {
        // Koin throws here if no TripDetailDatabase definition is loaded.
        val database = scope.get<TripDetailDatabase>()
        return database.tripDetailDAO()
    }
}
