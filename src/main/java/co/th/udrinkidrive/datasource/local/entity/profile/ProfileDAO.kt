/*
 * Treats the Room table as one profile row: callers replace or clear it, read it once or as a
 * re-emitting Flow, fetch single columns, or patch fields. Reads use LIMIT 1 with no ORDER BY and
 * give null on an empty table.
 */
package co.th.udrinkidrive.datasource.local.entity.profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDAO {
    /**
     * An entity with my_id 0 gets a fresh generated key, so REPLACE never clashes with it and a
     * second insert adds a row; calling deleteAll first keeps one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(profile: ProfileEntity)

    @Query("DELETE FROM ProfileEntity")
    fun deleteAll()

    @Query("SELECT * FROM ProfileEntity LIMIT 1")
    fun getItem(): ProfileEntity?

    @Query("SELECT * FROM ProfileEntity LIMIT 1")
    fun getItemFlow(): Flow<ProfileEntity?>

    @Query("SELECT _id FROM ProfileEntity LIMIT 1")
    fun getUserId(): String?

    @Query("SELECT sex_id FROM ProfileEntity LIMIT 1")
    fun getGender(): Int?

    @Query("SELECT phone FROM ProfileEntity LIMIT 1")
    fun getPhone(): String?

    @Query("SELECT email FROM ProfileEntity LIMIT 1")
    fun getEmail(): String?

    @Query("SELECT api_token FROM ProfileEntity LIMIT 1")
    fun getToken(): String?

    @Query("SELECT ignore_news_id FROM ProfileEntity LIMIT 1")
    fun getIgnoreNewsId(): String?

    @Query("SELECT IMEI FROM ProfileEntity LIMIT 1")
    fun getIMEI(): String?

    @Query("UPDATE ProfileEntity SET first_name = :first_name, last_name = :last_name, sex_id = :sex_id, phone = :phone WHERE my_id IN (SELECT MAX(my_id) FROM ProfileEntity WHERE ProfileEntity.my_id = my_id)")
    fun updateFromEdit(first_name: String, last_name: String, sex_id: Int, phone: String)

    /**
     * The subquery's WHERE compares my_id with itself, so MAX spans the whole table and only the
     * row with the highest my_id changes.
     */
    @Query("UPDATE ProfileEntity SET image_url = :imageName WHERE my_id IN (SELECT MAX(my_id) FROM ProfileEntity WHERE ProfileEntity.my_id = my_id)")
    fun updateImagePath(imageName: String)

    @Query("UPDATE ProfileEntity SET ignore_news_id = :newsId WHERE my_id IN (SELECT MAX(my_id) FROM ProfileEntity WHERE ProfileEntity.my_id = my_id)")
    fun updateIgnoreNewsId(newsId: String)
}
