package co.th.udrinkidrive.datasource.remote.model.login

import co.th.udrinkidrive.datasource.local.entity.profile.ProfileEntity

/**
 * Throws NullPointerException if _id, apiToken, email, firstName, lastName or username is null.
 */
fun LoginResult.toProfileEntity() =
    ProfileEntity(
        _id = _id!!,
        apiToken = apiToken!!,
        appleId = appleId,
        credit = credit,
        email = email!!,
        firstName = firstName!!,
        lastName = lastName!!,
        omiseCustomerId = omiseCustomerId,
        // Converts a "66" country-code prefix to a local leading zero
        phone = phone?.let {
            // For example, "66812345678" becomes "0812345678". Only a leading "66" is replaced.
            if (it.startsWith("66")) buildString { append('0').append(it.removePrefix("66")) }
            else it
        },
        points = points,
        referralCode = referralCode,
        sexId = sexId,
        totalPoints = totalPoints,
        username = username!!,
        profile_image = profile_image
    )
