/*
 * Room row for one past trip, keyed by its pickup_time string and holding route and integer price.
 */
package co.th.udrinkidrive.datasource.local.entity.history

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history")
data class HistoryEntity(
    @PrimaryKey val pickup_time: String,
    var source: String,
    var destination: String,
    var price: Int
)
