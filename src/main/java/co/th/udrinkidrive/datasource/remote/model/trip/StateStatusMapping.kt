/*
 * Merges a server status snapshot into a locally stored trip state entity. Null fields leave the
 * entity's existing values untouched, so a partial response updates only the keys it carries; for
 * example, a status with only status set changes entity.status and nothing else.
 */
package co.th.udrinkidrive.datasource.remote.model.trip

import co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity

// Copies every non-null field of this status onto the given entity and returns it.
fun StateStatus.toTripStateEntity(
    entity: TripStateEntity
): TripStateEntity {
    first_name?.let {
        entity.first_name = it
    }
    last_name?.let {
        entity.last_name = it
    }
    image_url?.let {
        entity.image_url = it
    }
    sex_id?.let {
        entity.sex_id = it.toInt()
    }
    payment_type?.let {
        entity.payment_type = it
    }
    price?.let {
        entity.price = it.toInt()
    }
    price_final?.let {
        entity.price_final = it.toInt()
    }
    trip_id?.let {
        entity.trip_id = it
    }
    pickup_time?.let {
        entity.pickup_time = it
    }
    trip_duration?.let {
        entity.trip_duration = it.toInt()
    }
    cost_wait?.let {
        entity.cost_wait = it.toInt()
    }

    wait_time?.let {
        entity.wait_time = it.toInt()
    }

    show_waiting_info?.let {
        entity.show_waiting_info = it
    }

    distance?.let {
        entity.distance = it.toInt()
    }

    status?.let {
        entity.status = it
    }

    // The source key phone_no1 lands on the entity's phone_no field.
    phone_no1?.let {
        entity.phone_no = it
    }
    rating_avg?.let {
        entity.rating_avg = it.toInt()
    }

    driver_lat?.let {
        entity.driver_lat = it
    }

    duration?.let {
        entity.duration = it
    }
    // The same instance passed in is mutated and returned, not a copy.
    return entity
}
