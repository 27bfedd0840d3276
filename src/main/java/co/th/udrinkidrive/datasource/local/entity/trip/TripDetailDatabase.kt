/*
 * Room database holding only the trip_entity table, with TripStateConverter registered for the
 * whole database.
 */
package co.th.udrinkidrive.datasource.local.entity.trip

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import co.th.udrinkidrive.BuildConfig
import co.th.udrinkidrive.datasource.local.entity.state.converter.TripStateConverter

/**
 * The schema version is the app's version code, so each version code bump counts to Room as a new
 * schema version.
 */
@Database(
    version = BuildConfig.VERSION_CODE,
    entities = [TripEntity::class],
    exportSchema = true)
@TypeConverters(TripStateConverter::class)
abstract class TripDetailDatabase : RoomDatabase() {
    abstract fun tripDetailDAO(): TripDetailDAO
}
