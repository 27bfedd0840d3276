/*
 * Mutable holder that gathers a trip booking's fields. Every field starts null except pickup time,
 * gear, payment type and remark, which take the text defaults shown.
 */
package co.th.udrinkidrive.datasource.local.model.trip

import co.th.udrinkidrive.datasource.local.model.trip.cartype.CarTypeEnum
import co.th.udrinkidrive.datasource.local.model.trip.gender.Gender
import co.th.udrinkidrive.datasource.remote.model.promotion.PromotionCheckResponse
import co.th.udrinkidrive.datasource.remote.model.trip.TripCalResponse

class TripDetail {
    var tripFee: TripCalResponse? = null
    var distance: Double? = null
    var byhour_hour: TRIPBYHOUR? = null
    var from: TripLocation? = null
    var to: TripLocation? = null
    var waypoint: ArrayList<TripLocation>? = null
    /**
     * Holds the literal text "Now" until a pickup time is set.
     */
    var pickup_time: String = "Now"
    /**
     * Stores the enum's text, such as "Automatic", not the enum itself.
     */
    var gear: String = CarTypeEnum.AUTOMATIC._name
    var customer_name: String? = null
    var phone: String? = null
    var payment_type: String = "Cash"
    var codename: String? = null
    var token_omise: String? = null
    var promotion_detail : PromotionCheckResponse? = null
    var price : Double? = null
    var net_fee : Int? = null
    var imei : String? = null
    var customer_note: String? = null
    var remark : String = Gender.ANY._name
}
