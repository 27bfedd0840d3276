/*
 * Wires the local Room databases and their DAOs into one Koin module. Databases are factories, so
 * each resolution builds a new database object, while DAOs are singles, created on first request
 * and then shared by every repository that asks for that type.
 */
package app.di

import android.content.Context
import androidx.room.Room
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.card.CardDAO
import co.th.udrinkidrive.datasource.local.entity.card.CardDatabase
import co.th.udrinkidrive.datasource.local.entity.history.HistoryDAO
import co.th.udrinkidrive.datasource.local.entity.history.HistoryDatabase
import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDatabase
import co.th.udrinkidrive.datasource.local.entity.state.TripStateDAO
import co.th.udrinkidrive.datasource.local.entity.state.TripStateDatabase
import co.th.udrinkidrive.datasource.local.entity.trip.TripDetailDAO
import co.th.udrinkidrive.datasource.local.entity.trip.TripDetailDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions for the local Room databases and their DAOs.
 */
object DatabaseModule {
    val module: Module = module {
        factory<ProfileDatabase> { ProfileDatabaseProvider(this, it) }
        single<AuthDAO> { AuthDaoProvider(this, it) }
        single<ProfileDAO> { ProfileDaoProvider(this, it) }
        single<IgnoreNewsDAO> { IgnoreNewsDaoProvider(this, it) }
        factory<CardDatabase> { CardDatabaseProvider(this, it) }
        single<CardDAO> { CardDaoProvider(this, it) }
        factory<HistoryDatabase> { HistoryDatabaseProvider(this, it) }
        // Resolving the HistoryDatabase factory here builds a database object just for this DAO,
        // and because HistoryDAO is a single, that happens only once per Koin container.
        single<HistoryDAO> { get<HistoryDatabase>().historyDAO() }
        factory<TripStateDatabase> {
            // The Context must already be registered in Koin, or get throws. The data lives in the
            // file tripStateDB, a schema version change with no migration drops and recreates its
            // tables, and queries may run on the main thread.
            Room.databaseBuilder(get<Context>(), TripStateDatabase::class.java, "tripStateDB")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }
        single<TripStateDAO> { TripStateDaoProvider(this, it) }
        factory<TripDetailDatabase> { TripDetailDatabaseProvider(this, it) }
        single<TripDetailDAO> { TripDetailDaoProvider(this, it) }
    }
}
