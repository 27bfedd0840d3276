/*
 * Room row for the authentication table, storing a user id and token under the primary key _id.
 */
package co.th.udrinkidrive.datasource.local.entity.auth

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "authentication")
data class AuthEntity(
    @PrimaryKey val _id: Long = 0,
    var user_id: String? = null,
    var token: String? = null
)
