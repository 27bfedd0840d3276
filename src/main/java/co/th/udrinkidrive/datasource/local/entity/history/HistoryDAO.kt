/*
 * Room queries for the history table: read every trip directly or as a Flow that re-emits on
 * changes, delete all, or upsert one entry.
 */
package co.th.udrinkidrive.datasource.local.entity.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDAO {

    @Query("SELECT * FROM history")
    fun getItem(): MutableList<HistoryEntity>?
    @Query("SELECT * FROM history")
    fun getHistoryListFlow(): Flow<MutableList<HistoryEntity>?>
    @Query("DELETE FROM history")
    fun deleteAll()
    /**
     * pickup_time is the key, so two trips with the same pickup time keep only the last inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: HistoryEntity)
}
