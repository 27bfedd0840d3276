/*
 * Car gear types, each pairing a string resource id for display with a plain text name.
 */
package co.th.udrinkidrive.datasource.local.model.trip.cartype

import app.udrinkidive.feed2us.com.customer.R

enum class CarTypeEnum (val value: Int, val _name: String){
    AUTOMATIC(R.string.info_car_type_automatic, "Automatic"),
    MANUAL(R.string.info_car_type_manual, "Manual"),
    SUPER_CAR(R.string.info_car_type_super_car, "Supercar");
}
