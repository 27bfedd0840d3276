/*
 * Room data access for the trip_entity table: single-row reads, an observable Flow, insert,
 * clear-all and a hasReviewed update.
 */
package co.th.udrinkidrive.datasource.local.entity.trip

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TripDetailDAO {
    /**
     * No query here has a WHERE clause, so reads return the first row Room gets and the update
     * changes every row.
     */
    @Query("SELECT _id FROM trip_entity")
    fun getItemId(): String

    @Query("SELECT * FROM trip_entity")
    fun getItem(): TripEntity

    /**
     * The Flow emits again whenever trip_entity changes and gives null while the table is empty.
     */
    @Query("SELECT * FROM trip_entity")
    fun itemFlow(): Flow<TripEntity?>

    @Insert
    fun insert(item : TripEntity)

    @Query("DELETE FROM trip_entity")
    fun deleteAll()

    @Query("UPDATE trip_entity set hasReviewed = :hasReviewed")
    fun updateHasReviewed(hasReviewed : Boolean)

    /**
     * The nullable return gives null when no row exists.
     */
    @Query("SELECT hasReviewed FROM trip_entity")
    fun getHasbeenreviewed(): Boolean?
}
