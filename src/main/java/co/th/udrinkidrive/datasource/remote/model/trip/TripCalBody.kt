/*
 * Request body for a fare calculation, sending a token, origin and destination strings and
 * optional waypoints that default to null.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TripCalBody(
    @SerializedName("tokenId") var tokenId: String,
    @SerializedName("origin") var origin: String,
    @SerializedName("destination") var destination: String,
    @SerializedName("waypoints") var waypoints: ArrayList<String>? = null
)
