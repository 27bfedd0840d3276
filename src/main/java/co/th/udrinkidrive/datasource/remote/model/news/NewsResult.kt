/*
 * Gson model of one news item. The status, notification date and publish start and end dates are
 * all kept as raw nullable strings, with no parsing here.
 */
package co.th.udrinkidrive.datasource.remote.model.news

import com.google.gson.annotations.SerializedName

class NewsResult {
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("_id")
    var _id: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("notificationDate")
    var notificationDate: String? = null
    @SerializedName("publishStart")
    var publishStart: String? = null
    @SerializedName("publishEnd")
    var publishEnd: String? = null

}
