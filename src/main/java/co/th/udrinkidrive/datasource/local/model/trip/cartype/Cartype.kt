/*
 * Pairs a CarTypeEnum with a selection flag; init replaces the AUTOMATIC default with the given
 * type.
 */
package co.th.udrinkidrive.datasource.local.model.trip.cartype

class Cartype(var isSelect: Boolean, type: CarTypeEnum) {
    var type: CarTypeEnum = CarTypeEnum.AUTOMATIC

    init {
        this.type = type
    }
}
