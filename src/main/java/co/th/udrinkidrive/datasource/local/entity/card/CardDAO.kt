/*
 * Room queries for the card table: list every saved card directly or as a Flow that re-emits on
 * table changes, delete all cards, or upsert one.
 */
package co.th.udrinkidrive.datasource.local.entity.card

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CardDAO {

    @Query("SELECT * FROM card")
    fun getItem(): MutableList<CardEntity>?
    @Query("SELECT * FROM card")
    fun getItemFlow(): Flow<MutableList<CardEntity>?>
    @Query("DELETE FROM card")
    fun deleteAll()
    /**
     * An existing id is replaced, so re-inserting a card updates its brand, number and default
     * flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CardEntity)
}
