package co.th.udrinkidrive.datasource.local.entity.profile

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No table name is given, so the table takes the class name ProfileEntity, which every DAO query
 * here uses.
 */
@Entity
data class ProfileEntity(
    @PrimaryKey(autoGenerate = true) val my_id: Long = 0,
    var IMEI: String? = null,
    val _id: String,
    var api_token: String,
    var apple_id: String?,
    var credit: Int? = null,
    var email: String,
    var first_name: String,
    var last_name: String,
    var omise_customer_id: String? = null,
    var phone: String? = null,
    var points: Int? = null,
    var referral_code: String? = null,
    var sex_id: Int? = null,
    var total_points: Int? = null,
    var username: String,
    var image_url: String? = null,
    var point_km: Int? = null,
    var exp: Int? = null,
    var level_name: String? = null,
    var star_number: Int? = null,
    var reward_badge: Int? = null,
    var connected_facbook: Int? = null,
    var ignore_news_id: String? = null
)
