/*
 * Collects what the app sends to book a trip: contact details, pickup and drop locations, payment,
 * and the fare and promotion results fetched earlier. It has no SerializedName annotations, so
 * Gson would use its property names.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import co.th.udrinkidrive.datasource.local.model.trip.cartype.CarTypeEnum
import co.th.udrinkidrive.datasource.local.model.trip.gender.Gender
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress
import co.th.udrinkidrive.datasource.remote.model.promotion.PromotionCheckResponse

import java.util.ArrayList

class TripBody {
    var imei: String? = null

    var phone: String? = null

    var from: LocationAddress? = null

    var to: LocationAddress? = null

    var drop: ArrayList<LocationAddress>? = null

    var payment_type: String? = null

    /**
     * The pickup_time field defaults to the literal "Now"; gear and remark start from the
     * CarTypeEnum.AUTOMATIC and Gender.ANY names.
     */
    var pickup_time: String = "Now"

    var gear: String = CarTypeEnum.AUTOMATIC._name

    var codename: String? = null

    var remark: String = Gender.ANY._name

    var customer_note: String? = null

    var token_omise: String? = null

    var tripFee: TripCalResponse? = null

    var promotion_detail: PromotionCheckResponse? = null
}
