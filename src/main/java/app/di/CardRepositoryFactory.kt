package app.di

import app.card.repository.CardRepoImpl
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.card.CardDAO
import co.th.udrinkidrive.datasource.remote.services.CardOmiseServices
import co.th.udrinkidrive.datasource.remote.services.CardServices
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The parameters are ignored. AuthDAO and CardDAO are singles, so the same instances are shared with every
 * other definition that resolves them.
 */
object CardRepositoryFactory : (Scope, DefinitionParameters) -> CardRepoImpl {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): CardRepoImpl {
        return CardRepoImpl(
            scope.get<CardServices>(), scope.get<AuthDAO>(), scope.get<CardDAO>(),
            scope.get<CardOmiseServices>()
        )
    }
}
