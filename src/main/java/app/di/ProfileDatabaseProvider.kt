/*
 * Builds the Room ProfileDatabase backed by the "profileDB" file, taking the Android Context from
 * the Koin container.
 */
package app.di

import android.content.Context
import androidx.room.Room
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileDatabaseProvider : (Scope, DefinitionParameters) -> ProfileDatabase {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): ProfileDatabase {
        // The auth, profile and ignore-news DAOs all read from this database. A destructive
        // fallback on an unmigrated version change therefore clears the data behind all three, and
        // main-thread queries are permitted.
        return Room.databaseBuilder(scope.get<Context>(), ProfileDatabase::class.java, "profileDB")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }
}
