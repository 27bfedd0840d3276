/*
 * Base class for API responses that gives every subclass Gson-mapped result and message fields,
 * which stay null when absent.
 */
package co.th.udrinkidrive.datasource.remote.model

import com.google.gson.annotations.SerializedName

open class BaseResponse {
  @SerializedName(value = "result") var result: Int? = null
  @SerializedName(value = "message")  var message: String? = null
}
