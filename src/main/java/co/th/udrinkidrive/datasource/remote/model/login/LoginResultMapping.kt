/*
 * Converts a login result into the local ProfileEntity. Required fields are asserted with !!, so
 * one missing field throws instead of producing a partial entity. Nullable fields pass through
 * unchanged, apart from the phone rewrite.
 */
package co.th.udrinkidrive.datasource.remote.model.login

import co.th.udrinkidrive.datasource.local.entity.profile.ProfileEntity

fun LoginResult.toProfileEntity() =
    ProfileEntity(
        _id = _id!!,
        api_token = apiToken!!,
        apple_id = appleId,
        credit = credit,
        email = email!!,
        first_name = firstName!!,
        last_name = lastName!!,
        omise_customer_id = omiseCustomerId,
        // Converts a "66" country-code prefix to a local leading zero
        phone = phone?.let {
            // For example, "66812345678" becomes "0812345678", while "0812345678" is kept as is.
            if (it.startsWith("66")) buildString { append('0').append(it.removePrefix("66")) }
            else it
        },
        points = points,
        referral_code = referralCode,
        sex_id = sexId,
        total_points = totalPoints,
        username = username!!,
        image_url = profile_image
    )
