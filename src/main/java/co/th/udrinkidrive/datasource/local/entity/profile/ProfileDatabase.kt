/*
 * Room database declaring only the ProfileEntity table at version 25; the profile, auth and
 * ignore-news DAOs it returns all run against this one database.
 */
package co.th.udrinkidrive.datasource.local.entity.profile

import androidx.room.Database
import androidx.room.RoomDatabase
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsDAO

@Database(
    entities = [ProfileEntity::class], version = 25, exportSchema = false
)
abstract class ProfileDatabase : RoomDatabase() {

    abstract fun profileDAO(): ProfileDAO

    abstract fun authDAO(): AuthDAO

    abstract fun ignoreNewsDAO(): IgnoreNewsDAO

}
