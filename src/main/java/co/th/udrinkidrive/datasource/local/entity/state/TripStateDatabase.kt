/*
 * Room database holding only the tbl_trip table and handing out its DAO.
 */
package co.th.udrinkidrive.datasource.local.entity.state

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [TripStateEntity::class], version = 1, exportSchema = false)
abstract class TripStateDatabase : RoomDatabase() {

    abstract fun tripStateDAO(): TripStateDAO

}
