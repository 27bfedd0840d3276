/*
 * Carries the id and brand of a newly added card, along with the shared result and message.
 */
package co.th.udrinkidrive.datasource.remote.model.card

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import com.google.gson.annotations.SerializedName

class AddCardResponse: BaseResponse() {
  @SerializedName(value = "card_id") var card_id: String? = null
  @SerializedName(value = "card_brand") var card_brand: String? = null
}
