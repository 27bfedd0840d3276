/*
 * Room database with only the history table at schema version 1; Room generates the DAO that
 * historyDAO returns.
 */
package co.th.udrinkidrive.datasource.local.entity.history

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [HistoryEntity::class], version = 1, exportSchema = false)
abstract class HistoryDatabase : RoomDatabase() {
    abstract fun historyDAO(): HistoryDAO
}
