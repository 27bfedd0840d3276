/*
 * Supplies the IgnoreNewsDAO by resolving ProfileDatabase from the Koin container and calling its
 * ignoreNewsDAO accessor.
 */
package app.di

import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IgnoreNewsDaoProvider : (Scope, DefinitionParameters) -> IgnoreNewsDAO {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): IgnoreNewsDAO {
        // This uses the same database type that backs the auth and profile DAOs.
        val database = scope.get<ProfileDatabase>()
        return database.ignoreNewsDAO()
    }
}
