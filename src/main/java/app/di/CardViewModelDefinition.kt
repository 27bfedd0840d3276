package app.di

import app.card.repository.CardRepo
import app.viewmodel.CardViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CardViewModelDefinition : (Scope, DefinitionParameters) -> CardViewModel {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): CardViewModel {
        // Builds a CardViewModel from Dispatchers.Main and the container's CardRepo instance.
        return CardViewModel(Dispatchers.Main, scope.get<CardRepo>())
    }
}
