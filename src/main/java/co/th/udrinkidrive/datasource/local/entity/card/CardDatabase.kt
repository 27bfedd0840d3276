/*
 * Room database with only the card table at schema version 1; Room generates the DAO that cardDAO
 * returns.
 */
package co.th.udrinkidrive.datasource.local.entity.card

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [CardEntity::class], version = 1, exportSchema = false)
abstract class CardDatabase : RoomDatabase() {
    abstract fun cardDAO(): CardDAO
}
