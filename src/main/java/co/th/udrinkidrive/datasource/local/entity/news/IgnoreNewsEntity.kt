/*
 * Room row holding the ignored news id; _id defaults to 0.
 */
package co.th.udrinkidrive.datasource.local.entity.news

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ignore_news")
data class IgnoreNewsEntity(
    @PrimaryKey val _id: Int = 0,
    var ignoreId: String? = null
)
