/*
 * Room queries for the ignore_news table, which stores one news id to skip: read it, insert a row,
 * or overwrite it.
 */
package co.th.udrinkidrive.datasource.local.entity.news

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IgnoreNewsDAO {

    @Query("SELECT ignoreId FROM ignore_news")
    fun getIgnoreNewsId(): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: IgnoreNewsEntity)

    /**
     * With no WHERE clause this rewrites every row, and on an empty table it changes nothing, so a
     * row must be inserted first.
     */
    @Query("UPDATE ignore_news SET ignoreId = :ignoreId")
    fun updateIgnoreNewsId(ignoreId: String)

}
