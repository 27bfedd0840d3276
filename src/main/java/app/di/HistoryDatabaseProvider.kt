/*
 * Builds the Room HistoryDatabase backed by the "historyDB" file, with the Android Context
 * resolved from the Koin container.
 */
package app.di

import android.content.Context
import androidx.room.Room
import co.th.udrinkidrive.datasource.local.entity.history.HistoryDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HistoryDatabaseProvider : (Scope, DefinitionParameters) -> HistoryDatabase {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): HistoryDatabase {
        // If the schema version changes and no migration is given, the stored history is dropped
        // and recreated empty. Main-thread queries are allowed rather than rejected.
        return Room.databaseBuilder(scope.get<Context>(), HistoryDatabase::class.java, "historyDB")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }
}
