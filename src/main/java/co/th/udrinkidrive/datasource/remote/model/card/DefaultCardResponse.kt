/*
 * Returns the id of the card set as default, alongside the shared result and message.
 */
package co.th.udrinkidrive.datasource.remote.model.card

import co.th.udrinkidrive.datasource.remote.model.BaseResponse

import com.google.gson.annotations.SerializedName

class DefaultCardResponse: BaseResponse() {
  @SerializedName(value = "card_id") var card_id: String? = null
}
