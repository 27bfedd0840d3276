/*
 * Reports an ongoing trip by parsing the data key directly into the local TripEntity type.
 */
package co.th.udrinkidrive.datasource.remote.model.hasongoing

import co.th.udrinkidrive.datasource.local.entity.trip.TripEntity
import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import com.google.gson.annotations.SerializedName

class HasOnGoingResponse: BaseResponse() {
  /**
   * Stays null when the reply has no data key.
   */
  @SerializedName(value = "data") var data: TripEntity? = null
}
