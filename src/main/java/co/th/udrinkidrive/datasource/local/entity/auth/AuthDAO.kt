/*
 * Room queries for the authentication table: read the row directly or as a Flow that emits again
 * on each table change, read just the token, clear it, or upsert.
 */
package co.th.udrinkidrive.datasource.local.entity.auth

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AuthDAO {

    /**
     * Returns null on an empty table; if several rows exist, Room maps only the first.
     */
    @Query("SELECT * FROM authentication")
    fun getItem(): AuthEntity?
    @Query("SELECT * FROM authentication")
    fun getItemFlow(): Flow<AuthEntity?>
    @Query("DELETE FROM authentication")
    fun deleteAll()
    /**
     * Rows that keep the default _id of 0 replace one another, so only one login row remains.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: AuthEntity)
    @Query("SELECT token FROM authentication")
    fun getToken(): String?
}
