/*
 * Lets Room store a list of LocationAddress as one JSON text column, with Gson converting it in
 * both directions.
 */
package co.th.udrinkidrive.datasource.local.entity.trip.converter

import androidx.room.TypeConverter
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class LocationAddressConverter {
    @TypeConverter
    fun fromArrayList(
        list: ArrayList<LocationAddress>?
    ): String {
        return Gson().toJson(list)
    }
    @TypeConverter
    fun fromString(value: String?): ArrayList<LocationAddress>? {
        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // LocationAddress items rather than plain maps.
        val listType: Type = object :
            TypeToken<ArrayList<LocationAddress>?>() {}.type
        return Gson()
            .fromJson<ArrayList<LocationAddress>>(value, listType)
    }
}
