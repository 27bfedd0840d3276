/*
 * Creates NewsRepoImpl from the IgnoreNewsDAO and NewsService resolved in the Koin scope.
 * AppModules uses this object as the definition for the single NewsRepo.
 */
package app.di

import app.news.NewsRepoImpl
import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsDAO
import co.th.udrinkidrive.datasource.remote.services.NewsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewsRepositoryDefinition : Function2<Scope, DefinitionParameters, NewsRepoImpl> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): NewsRepoImpl {
        val dao = scope.get<IgnoreNewsDAO>()
        val service = scope.get<NewsService>()
        return NewsRepoImpl(dao, service)
    }
}
