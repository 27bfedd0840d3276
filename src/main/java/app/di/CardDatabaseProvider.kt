/*
 * Builds the Room CardDatabase backed by the "cardDB" file, using the Android Context from the
 * Koin container.
 */
package app.di

import android.content.Context
import androidx.room.Room
import co.th.udrinkidrive.datasource.local.entity.card.CardDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CardDatabaseProvider : (Scope, DefinitionParameters) -> CardDatabase {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): CardDatabase {
        // Each call runs a fresh builder. On a schema version change with no migration, Room drops
        // and recreates the tables, losing stored cards. Queries may also run on the main thread
        // without Room's check.
        return Room.databaseBuilder(scope.get<Context>(), CardDatabase::class.java, "cardDB")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }
}
