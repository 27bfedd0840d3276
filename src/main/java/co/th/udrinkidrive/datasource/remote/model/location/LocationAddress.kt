/*
 * One place from the location API, holding coordinates, a formatted address, a name and a place
 * id, each null if its key is missing.
 */
package co.th.udrinkidrive.datasource.remote.model.location

import com.google.gson.annotations.SerializedName

class LocationAddress {
  /**
   * lat and lng are both nullable, so callers must check both before they build a map point.
   */
  @SerializedName(value = "lat") var lat: Double? = null
  @SerializedName(value = "lng") var lng: Double? = null
  @SerializedName(value = "formatted_address") var formatted_address: String? = null
  @SerializedName(value = "name") var name: String? = null
  @SerializedName(value = "place_id") var place_id: String? = null
}
