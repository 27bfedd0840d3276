/*
 * Describes a map point by name, LatLng, the source it came from and an optional place text. Each
 * constructor sets name and position plus at most one of source or place, and the other keeps its
 * default.
 */
package co.th.udrinkidrive.datasource.local.model.trip

import com.google.android.gms.maps.model.LatLng

class TripLocation {
    var source: LOCATIONSOURCE = LOCATIONSOURCE.CURRENTLOCATION
    var name: String
    var latLng: LatLng
    var place: String? = null

    constructor(name: String, latLng: LatLng) {
        this.name = name
        this.latLng = latLng
    }

    constructor(name: String, latLng: LatLng, source: LOCATIONSOURCE){
        this.name = name
        this.latLng = latLng
        this.source = source
    }

    constructor(name: String, latLng: LatLng, place: String?) {
        this.name = name
        this.latLng = latLng
        this.place = place
    }

}
