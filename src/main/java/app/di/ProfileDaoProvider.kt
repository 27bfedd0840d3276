/*
 * Supplies the ProfileDAO by resolving ProfileDatabase from the Koin container and returning its
 * profileDAO.
 */
package app.di

import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileDaoProvider : (Scope, DefinitionParameters) -> ProfileDAO {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): ProfileDAO {
        // ProfileDatabase also serves the auth and ignore-news DAO providers.
        val database = scope.get<ProfileDatabase>()
        return database.profileDAO()
    }
}
