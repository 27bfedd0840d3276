/*
 * Gson wrapper for a news reply holding a single NewsResult, a message and a success flag
 * defaulting to false.
 */
package co.th.udrinkidrive.datasource.remote.model.news

import com.google.gson.annotations.SerializedName

class NewsResponse {
    @SerializedName("data")
    var data: NewsResult? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("success")
    var success = false
}
