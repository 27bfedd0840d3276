/*
 * Room type converter that stores a TripState in the database as its enum ordinal.
 */
package co.th.udrinkidrive.datasource.local.entity.state.converter

import androidx.room.TypeConverter
import co.th.udrinkidrive.datasource.local.entity.state.TripState

class TripStateConverter{
    @TypeConverter
    fun fromEnum(state: TripState) :   Int {
        return state.ordinal
    }

    @TypeConverter
    fun toEnum(index : Int) : TripState{
        // Reordering the TripState constants changes what stored numbers mean, and an index
        // outside 0 until values().size throws.
        return TripState.values()[index]
    }
}
