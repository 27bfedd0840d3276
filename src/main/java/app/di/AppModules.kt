/*
 * Registers five Koin singletons, each bound to an interface type and built by the named
 * definition object, so every later lookup of that type returns the same instance.
 */
package app.di

import app.auth.AuthApi
import app.card.repository.CardRepo
import app.news.NewsRepo
import app.repository.profile.UserApi
import app.repository.trip.TripApi
import org.koin.dsl.module

object AppModules {
    val module = module {
        single<AuthApi>(definition = AuthRepositoryFactory)
        single<UserApi>(definition = ProfileRepositoryFactory)
        single<TripApi>(definition = TripRepositoryFactory)
        single<CardRepo>(definition = CardRepositoryFactory)
        single<NewsRepo>(definition = NewsRepositoryDefinition)
    }
}
