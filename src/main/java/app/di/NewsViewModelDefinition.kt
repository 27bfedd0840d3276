package app.di

import app.news.NewsRepo
import app.viewmodel.NewsViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewsViewModelDefinition : (Scope, DefinitionParameters) -> NewsViewModel {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): NewsViewModel {
        // Builds a NewsViewModel from Dispatchers.Main and the container's NewsRepo instance.
        return NewsViewModel(Dispatchers.Main, scope.get<NewsRepo>())
    }
}
