/*
 * Reads and writes one trip row in tbl_trip, always addressed by _id 0; insert replaces that row
 * whole, while the updates change single columns.
 */
package co.th.udrinkidrive.datasource.local.entity.state

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TripStateDAO {

    /**
     * A row with the same _id is replaced, so a default entity overwrites the current trip.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tripStateEntity: TripStateEntity)

    @Query("SELECT * FROM tbl_trip WHERE _id = 0")
    fun getItem(): TripStateEntity?

    @Query("SELECT * FROM tbl_trip WHERE _id = 0")
    fun getItemFlow(): Flow<TripStateEntity?>

    @Query("DELETE FROM tbl_trip")
    fun deleteAll()

    /**
     * Changes nothing when no row with _id 0 exists yet, so insert must run first.
     */
    @Query("UPDATE tbl_trip SET trip_state = :tripState WHERE _id = 0")
    fun updateTripState(tripState: co.th.udrinkidrive.datasource.local.entity.state.TripState)

    @Query("SELECT trip_state FROM tbl_trip WHERE _id = 0")
    fun getTripState(): co.th.udrinkidrive.datasource.local.entity.state.TripState?

    @Query("SELECT trip_id FROM tbl_trip WHERE _id = 0")
    fun getTripId(): String?

    @Query("UPDATE tbl_trip SET hasReviewed = :hasReviewed WHERE _id = 0")
    fun updateHasReviewed(hasReviewed: Boolean)

    /**
     * Null when the table is empty.
     */
    @Query("SELECT hasReviewed FROM tbl_trip WHERE _id = 0")
    fun getHasbeenreviewed(): Boolean?
}
