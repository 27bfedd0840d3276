/*
 * Gson model of user profile data. Each field is nullable and stays null when none of its keys
 * appear in the JSON.
 */
package co.th.udrinkidrive.datasource.remote.model.profile

import com.google.gson.annotations.SerializedName

class ProfileResult {
    @SerializedName("username")
    var username: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    /**
     * Gson fills this from either "gender" or "sex_id". If both are present, the one read last
     * wins.
     */
    @SerializedName(value = "gender", alternate = ["sex_id"])
    var gender: Int? = null

    /**
     * Any of four key spellings fills this field, so replies that name the phone number
     * differently still map to it.
     */
    @SerializedName(value = "mobileNo", alternate = ["phone", "phoneNo", "mobile_no"])
    var moblieNo: String? = null

    @SerializedName("image_thumbnail")
    var image_thumbnail: String? = null

    /**
     * point_km, exp, star_number and reward_badge are plain nullable integers with no range checks
     * here.
     */
    @SerializedName("point_km")
    var point_km: Int? = null

    @SerializedName("exp")
    var exp: Int? = null

    @SerializedName("level_name")
    var level_name: String? = null

    @SerializedName("star_number")
    var star_number: Int? = null

    @SerializedName("reward_badge")
    var reward_badge: Int? = null

    @SerializedName("connected_facebook")
    var connected_facbook: Int? = null
}
