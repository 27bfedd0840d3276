/*
 * Holds the list of saved favourite locations, each parsed as a LocationAddress from the data key.
 */
package co.th.udrinkidrive.datasource.remote.model.location

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class FavLocationListResponse: BaseResponse() {
  @SerializedName(value = "data") var data: ArrayList<LocationAddress>? = null
}
