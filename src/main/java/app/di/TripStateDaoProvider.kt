/*
 * Supplies the TripStateDAO by resolving TripStateDatabase from the Koin container and returning
 * its tripStateDAO.
 */
package app.di

import co.th.udrinkidrive.datasource.local.entity.state.TripStateDAO
import co.th.udrinkidrive.datasource.local.entity.state.TripStateDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TripStateDaoProvider : (Scope, DefinitionParameters) -> TripStateDAO {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): TripStateDAO {
        // Koin throws here if no TripStateDatabase definition is loaded.
        val database = scope.get<TripStateDatabase>()
        return database.tripStateDAO()
    }
}
