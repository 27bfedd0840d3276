/*
 * Wraps a card listing: the active card id, a count and the card entries, each parsed as a
 * CardListResult.
 */
package co.th.udrinkidrive.datasource.remote.model.card

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class CardListResponse: BaseResponse() {
  @SerializedName(value = "card_active") var card_active: String? = null
  /**
   * The count is read as sent and is not checked against the size of data.
   */
  @SerializedName(value = "count") var count: Int?  = null
  @SerializedName(value = "data") var data: ArrayList<CardListResult>? = null
}
