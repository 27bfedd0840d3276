/*
 * Gson model of one user record in a login reply. Every field is nullable and starts as null, so a
 * key missing from the JSON leaves its field null. LoginResult.toProfileEntity copies part of
 * these fields into a ProfileEntity and needs several of them to be present.
 */
package co.th.udrinkidrive.datasource.remote.model.login

import com.google.gson.annotations.SerializedName

class LoginResult {
    /**
     * _id keeps its JSON key as the property name; toProfileEntity throws if it is null.
     */
    @SerializedName("_id")
    var _id: String? = null
    @SerializedName("username")
    var username: String? = null
    /**
     * apiToken, email, firstName, lastName and username must also be non-null for toProfileEntity
     * to succeed.
     */
    @SerializedName("api_token")
    var apiToken: String? = null
    @SerializedName("first_name")
    var firstName: String? = null
    @SerializedName("last_name")
    var lastName: String? = null
    @SerializedName("sex_id")
    var sexId: Int? = null
    @SerializedName("phone")
    var phone: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("date_created")
    var dateCreated: String? = null
    @SerializedName("date_modified")
    var dateModified: String? = null
    /**
     * gcmId, registerSource, the request and date fields and omiseVersion are not copied by
     * toProfileEntity.
     */
    @SerializedName("gcm_id")
    var gcmId: String? = null
    @SerializedName("register_source")
    var registerSource: Int? = null
    @SerializedName("request_token")
    var requestToken: String? = null
    @SerializedName("request_datetime")
    var requestDatetime: String? = null
    @SerializedName("referral_code")
    var referralCode: String? = null
    @SerializedName("points")
    var points: Int? = null
    @SerializedName("total_points")
    var totalPoints: Int? = null
    @SerializedName("credit")
    var credit: Int? = null
    @SerializedName("omise_customer_id")
    var omiseCustomerId: String? = null
    @SerializedName("omise_version")
    var omiseVersion: Boolean? = null
    @SerializedName("apple_id")
    var appleId: String? = null
    /**
     * Becomes image_url in the ProfileEntity.
     */
    @SerializedName("profile_image")
    var profile_image: String? = null
}
