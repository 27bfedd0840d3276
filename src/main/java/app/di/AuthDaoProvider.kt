/*
 * Supplies the AuthDAO by asking the Koin container for the ProfileDatabase and calling its
 * authDAO accessor.
 */
package app.di

import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthDaoProvider : (Scope, DefinitionParameters) -> AuthDAO {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): AuthDAO {
        // Koin throws here if no ProfileDatabase definition is loaded.
        val database = scope.get<ProfileDatabase>()
        return database.authDAO()
    }
}
