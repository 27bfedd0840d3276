/*
 * One card entry in a listing, with its id, card number text and brand as strings.
 */
package co.th.udrinkidrive.datasource.remote.model.card

import com.google.gson.annotations.SerializedName

class CardListResult {
  @SerializedName(value = "id") var id: String? = null
  @SerializedName(value = "card_num") var card_num: String? = null
  @SerializedName(value = "brand") var brand: String? = null
}
