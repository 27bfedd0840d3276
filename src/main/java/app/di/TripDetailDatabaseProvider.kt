/*
 * Builds the Room TripDetailDatabase backed by the "tripDetailDB" file, using the Android Context
 * from the Koin container.
 */
package app.di

import android.content.Context
import androidx.room.Room
import co.th.udrinkidrive.datasource.local.entity.trip.TripDetailDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TripDetailDatabaseProvider : (Scope, DefinitionParameters) -> TripDetailDatabase {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): TripDetailDatabase {
        // If the schema version changes without a migration, trip-detail tables are dropped and
        // recreated empty. Queries may also run on the main thread without Room raising an error.
        return Room.databaseBuilder(scope.get<Context>(), TripDetailDatabase::class.java, "tripDetailDB")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }
}
