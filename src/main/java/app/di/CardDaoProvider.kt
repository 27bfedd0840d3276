/*
 * Supplies the CardDAO by asking the Koin container for the CardDatabase and returning its
 * cardDAO, so DAO calls run against that database instance.
 */
package app.di

import co.th.udrinkidrive.datasource.local.entity.card.CardDAO
import co.th.udrinkidrive.datasource.local.entity.card.CardDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CardDaoProvider : (Scope, DefinitionParameters) -> CardDAO {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): CardDAO {
        val database = scope.get<CardDatabase>()
        return database.cardDAO()
    }
}
