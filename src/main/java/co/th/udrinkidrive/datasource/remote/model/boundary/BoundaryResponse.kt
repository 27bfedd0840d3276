/*
 * Parses a boundary reply into two lists of map coordinates, read from the Perimeter and Bangkok
 * keys.
 */
package co.th.udrinkidrive.datasource.remote.model.boundary

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import com.google.android.gms.maps.model.LatLng

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class BoundaryResponse: BaseResponse() {
  /**
   * Stays null when its key is missing from the reply.
   */
  @SerializedName(value = "Perimeter") var perimeter: ArrayList<LatLng>? = null
  @SerializedName(value = "Bangkok") var bangkok: ArrayList<LatLng>? = null
}
