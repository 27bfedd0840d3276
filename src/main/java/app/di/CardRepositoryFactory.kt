package app.di

import app.card.repository.CardRepoImpl
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.card.CardDAO
import co.th.udrinkidrive.datasource.remote.services.CardOmiseServices
import co.th.udrinkidrive.datasource.remote.services.CardServices
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * p2 is ignored. AuthDAO and CardDAO are singles, so the same instances are shared with every
 * other definition that resolves them.
 */
object CardRepositoryFactory : (Scope, DefinitionParameters) -> CardRepoImpl {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CardRepoImpl {
        return CardRepoImpl(
            p1.get<CardServices>(), p1.get<AuthDAO>(), p1.get<CardDAO>(),
            p1.get<CardOmiseServices>()
        )
    }
}
