package co.th.udrinkidrive.datasource.local.entity.trip

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress
import co.th.udrinkidrive.datasource.remote.model.trip.CustomerDetail

import com.google.gson.annotations.SerializedName

/**
 * tmp_id is the Room primary key; leaving it at 0 makes Room assign a new id on insert. Because of
 * that, inserting the same _id twice yields two rows. _id holds the server's trip id. hasReviewed
 * has no SerializedName, so Gson matches it by its field name. Its default of true applies only
 * when the object is built in Kotlin without that argument.
 */
@Entity(tableName = "trip_entity")
data class TripEntity(
    @PrimaryKey(autoGenerate = true)
    val tmp_id: Long = 0,
    @SerializedName("_id") val _id: String,
    @SerializedName("fromLocation") var fromLocation: LocationAddress? = null,
    @SerializedName("pickupDate") var pickupDate: String? = null,
    @SerializedName("toLocation") var toLocation: LocationAddress? = null,
    @SerializedName("stopsLocation") var stopsLocation: ArrayList<LocationAddress>? = null,
    @SerializedName("distance") var distance: Int? = null,
    @SerializedName("priceDistance") var priceDistance: Int? = null,
    @SerializedName("priceNet") var priceNet: Int? = null,
    @SerializedName("discountPromotion") var discountPromotion: Int? = null,
    @SerializedName("remark") var remark: String? = null,
    @SerializedName("runningNumber") var runningNumber: String? = null,
    @SerializedName("bookType") var bookType: String? = null,
    @SerializedName("customer") var customer: CustomerDetail? = null,
    @SerializedName("promotionCode") var promotionCode: String? = null,
    var hasReviewed: Boolean = true,
)
{
    /**
     * Lists every constructor property in declaration order, and nested location and customer
     * objects print through their own toString.
     */
    override fun toString(): String {
        return "TripEntity(tmp_id=$tmp_id, _id=$_id, fromLocation=$fromLocation, pickupDate=$pickupDate, toLocation=$toLocation, stopsLocation=$stopsLocation, distance=$distance, priceDistance=$priceDistance, priceNet=$priceNet, discountPromotion=$discountPromotion, remark=$remark, runningNumber=$runningNumber, bookType=$bookType, customer=$customer, promotionCode=$promotionCode, hasReviewed=$hasReviewed)"
    }
}
