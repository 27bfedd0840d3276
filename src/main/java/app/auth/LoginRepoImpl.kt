/*
 * Implements AuthApi by calling the remote auth and OTP services and turning each HTTP response
 * into a Resource. Each method follows the same ladder. An unsuccessful HTTP status gives Failure
 * with the error body text or the raw status message, and a missing body gives ERROR_EMPTY_BODY.
 * For auth calls, a body whose result is not 1 gives its message or ERROR_RESPONSE_RESULT_0, and
 * any thrown exception becomes Failure(e). Only the two login methods write locally: they store
 * the first returned profile through ProfileDAO, then an AuthEntity holding its token through
 * AuthDAO, which changePassword later reads as its apiToken.
 */
package app.auth

import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.auth.AuthEntity
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.login.LoginResponse
import co.th.udrinkidrive.datasource.remote.model.login.toProfileEntity
import co.th.udrinkidrive.datasource.remote.model.otp.OTPRequestBody
import co.th.udrinkidrive.datasource.remote.model.otp.OTPRequestResponse
import co.th.udrinkidrive.datasource.remote.model.otp.OTPVerifyBody
import co.th.udrinkidrive.datasource.remote.model.otp.OTPVerifyResponse
import co.th.udrinkidrive.datasource.remote.model.register.RegisterResponse
import co.th.udrinkidrive.datasource.remote.services.AuthService
import co.th.udrinkidrive.datasource.remote.services.OTPServices
import co.th.udrinkidrive.util.ResponseError
import java.util.UUID

/**
 * Keeps no state of its own: login results persist only through the two DAOs, and every other call
 * goes straight to a remote service.
 */
class LoginRepoImpl constructor(
    private val remoteAuth : AuthService,
    private val localProfile : ProfileDAO,
    private val localAuth : AuthDAO,
    private val remoteOTP : OTPServices

) : AuthApi {

        /**
         * Sends deviceId to the service as gcmId. Traced outcomes: HTTP 200 with result 1 and one
         * data entry stores that entry and returns Success(res). HTTP 200 with result 1 and an
         * empty data list stores nothing and returns ERROR_EMPTY_BODY. HTTP 200 with result 0 and
         * message "x" returns Failure(ResponseError("x")).
         */
        override suspend fun loginWithFacebook(
            facebookId: String,
            facebookToken: String,
            deviceId: String,
            email: String,
        ): Resource<LoginResponse> {
            try {
                val login = remoteAuth.LoginWithFacebook(
                    facebookId = facebookId,
                    facebookToken = facebookToken,
                    gcmId = deviceId,
                    email = email,
                    appVersion = "3.0.7"
                )
                login.toString()
                return if (login.isSuccessful) {
                    val res = login.body()
                    if (res != null) {
                        if (res.result == 1) {
                            // Only the first data entry is used and any later ones are ignored; a
                            // null list and an empty list both give null here, which skips the let
                            // block.
                            val profile = res.data?.getOrNull(0)
                            profile?.let {
                                val profileItem = it.toProfileEntity()
                                // Reuses an IMEI already stored locally so the identifier stays
                                // the same across logins; a random UUID is generated only when
                                // none is stored yet.
                                profileItem?.IMEI = localProfile.getIMEI() ?: UUID.randomUUID().toString()
                                // The profile is written before the auth record with no enclosing
                                // transaction, so if the auth insert throws, the profile row
                                // remains and the catch block returns Failure.
                                localProfile.insert(profileItem)
                                localAuth.insert(
                                    entity = AuthEntity(
                                        _id = 0,
                                        user_id = it._id,
                                        token = it.apiToken
                                    )
                                )
                                // This returns from loginWithFacebook itself, not just from the let
                                // block.
                                return Resource.Success(res)
                            }
                            // Reached only when result is 1 but no profile entry came back, so
                            // ERROR_EMPTY_BODY covers both an absent body and an empty data list.
                            Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                        } else {
                            Resource.Failure(
                                ResponseError(res.message ?: "ERROR_RESPONSE_RESULT_0"))
                        }
                    } else {
                        Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                    }
                } else {
                    // The error body text wins when present; errorBody().string() consumes the
                    // stream, so it can be read only once per response. Without an error body, the
                    // raw response's HTTP status message is used instead.
                    val errMsg =
                        login.errorBody()?.string() ?: login.raw().message.toString()

                    return Resource.Failure(
                        ResponseError(errMsg)
                    )
                }
            }catch (e: Exception){
                e.toString()
                return Resource.Failure(e)
            }
        }

    /**
     * Same flow and local writes as loginWithFacebook, but credentials go to Login positionally as
     * username, password, deviceId.
     */
    override suspend fun loginWithPassword(
            username: String,
            password: String,
            deviceId: String
    ): Resource<LoginResponse> {
        try {
            var login = remoteAuth.Login(username, password, deviceId, appVersion = "3.0.7")
            login.toString()
            return if (login.isSuccessful) {
                val res = login.body()
                if (res != null) {
                    if (res.result == 1) {
                        // Same handling as loginWithFacebook: the first data entry is stored with the
                        // existing or a new IMEI, then an auth record marked logged in is stored.
                        val profile = res.data?.getOrNull(0)
                        profile?.let {
                            val profileItem = it.toProfileEntity()
                            profileItem?.IMEI = localProfile.getIMEI() ?: UUID.randomUUID().toString()
                            localProfile.insert(profileItem)
                            localAuth.insert(
                                entity = AuthEntity(
                                    _id = 0,
                                    user_id = it._id,
                                    token = it.apiToken
                                )
                            )
                            return Resource.Success(res)
                        }
                        Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                    } else {
                        Resource.Failure(ResponseError(res.message ?: "ERROR_RESPONSE_RESULT_0"))
                    }
                } else {
                    Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))

                }
            } else {
                    val errMsg =
                        login.errorBody()?.string() ?: login.raw().message.toString()
                    return Resource.Failure(
                        ResponseError(errMsg)
                    )


            }
        } catch (e: Exception) {
            return Resource.Failure(e)
        }
    }

    /**
     * Creates an account and returns the server response only; nothing is stored locally, unlike
     * the login methods.
     */
    override suspend fun register(
        phone: String,
        password: String,
        firstName: String,
        lastName: String,
        email: String,
        dob: String,
        gender: String,
        deviceId: String,
        referralCode: String,
    ): Resource<RegisterResponse> {
        try {
            // Arguments are positional and all are Strings, so their order must match
            // RegisterEmail's parameter order exactly: a swap still compiles but sends fields
            // under the wrong names.
            var register = remoteAuth.RegisterEmail(
                firstName,
                lastName,
                gender,
                email,
                dob,
                password,
                phone,
                "",
                deviceId
            )


            // Success requires an HTTP success, a non-null body and result 1, in that order; each
            // earlier check short-circuits the later ones.
            return if (register.isSuccessful) {
                val res = register.body()
                if (res != null) {
                    if (res.result == 1) {
                            return Resource.Success(res)
                    } else {
                        Resource.Failure(ResponseError(res.message ?: "ERROR_RESPONSE_RESULT_0"))
                    }
                } else {
                    Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                }
            } else {
                val errMsg = register.errorBody()?.string() ?: register.raw().message.toString()
                Resource.Failure(
                    ResponseError(errMsg)
                )
            }
        } catch (e: Exception) {
            return Resource.Failure(e)
        }
    }

    /**
     * Same result handling as register, but calls RegisterFacebook, which takes the Facebook id
     * and token between the empty string and deviceId.
     */
    override suspend fun registerExtended(
        phone: String,
        password: String,
        firstName: String,
        lastName: String,
        email: String,
        dob: String,
        gender: String,
        deviceId: String,
        referralCode: String,
        facebookId : String,
        facebookToken : String
    ): Resource<RegisterResponse> {
        try {
            // As in register, the positional order must line up with RegisterFacebook's
            // parameters, since every argument is a String.
            val register  = remoteAuth.RegisterFacebook(
                firstName,
                lastName,
                gender,
                email,
                dob,
                password,
                phone,
                "",
                facebookId,
                facebookToken,
                deviceId
            )


            return if (register.isSuccessful) {
                val res = register.body()
                if (res != null) {
                    if (res.result == 1) {
                        return Resource.Success(res)
                    } else {
                        Resource.Failure(ResponseError(res.message ?: "ERROR_RESPONSE_RESULT_0"))
                    }
                } else {
                    Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                }
            } else {
                val errMsg = register.errorBody()?.string() ?: register.raw().message.toString()
                Resource.Failure(
                    ResponseError(errMsg)
                )
            }
        } catch (e: Exception) {
            return Resource.Failure(e)
        }
    }

    /**
     * Needs no stored token; the outer return try and the inner return give the same value, so
     * either path yields the branch's Resource.
     */
    override suspend fun forgotPassword(email: String): Resource<BaseResponse> {
        return try {

            val response = remoteAuth.ForgotPassword(email = email)
            return if (response.isSuccessful) {
                val res = response.body()
                if (res != null) {
                    if (res.result == 1) {
                        return Resource.Success(res)
                    } else {
                        Resource.Failure(ResponseError(res.message ?: "ERROR_RESPONSE_RESULT_0"))
                    }
                } else {
                    Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                }
            } else {
                val errMsg =
                    response.errorBody()?.string() ?: response.raw().message.toString()
                Resource.Failure(
                    ResponseError(errMsg)
                )
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String): Resource<BaseResponse> {
        return try {
            // The token comes from the local auth store, so a login must already have inserted an
            // AuthEntity for this request to carry a stored token.
            val response = remoteAuth.changePassword(
                apiToken = localAuth.getToken() ?: "",
                current = oldPassword,
                new = newPassword
            )
            // Uses the same result-code ladder as the other auth calls: result 1 is Success, and
            // any other value returns the server's message.
            return if (response.isSuccessful) {
                val res = response.body()
                if (res != null) {
                    if (res.result == 1) {
                        return Resource.Success(res)
                    } else {
                        Resource.Failure(ResponseError(res.message ?: "ERROR_RESPONSE_RESULT_0"))
                    }
                } else {
                    Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                }
            } else {
                val errMsg =
                    response.errorBody()?.string() ?: response.raw().message.toString()
                Resource.Failure(
                    ResponseError(errMsg)
                )
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    /**
     * Any non-null body counts as Success whatever it contains, because no result field is
     * checked; the caller must inspect the OTPRequestResponse itself.
     */
    override suspend fun requestOtp(phone : String): Resource<OTPRequestResponse> {
        return try {
            val otp = remoteOTP.otpRequest(OTPRequestBody(phone = phone))
            // An unsuccessful status still goes through the error-body-then-status-message
            // fallback shared with the auth methods.
            if (otp.isSuccessful) {
                val res = otp.body()
                if (res!= null)
                return Resource.Success(res)
                Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
            } else {
                val errMsg =
                    otp.errorBody()?.string() ?: otp.raw().message.toString()
                Resource.Failure(
                    ResponseError(errMsg)
                )
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    /**
     * Like requestOtp, a non-null body is Success without any result check, so a rejected code
     * shows up only inside the returned OTPVerifyResponse.
     */
    override suspend fun verifyOtp(referCode: String, otp: String): Resource<OTPVerifyResponse> {
        return try {
            // Inside this initializer, otp still refers to the String parameter because a val is
            // not in scope in its own initializer; after this line the name means the response.
            val otp = remoteOTP.otpVerify(OTPVerifyBody(refer_code = referCode, otp = otp))
            if (otp.isSuccessful) {
                val res = otp.body()
                if (res!= null)
                    return Resource.Success(res)
                // Reached only for an HTTP success with a null body, since the non-null case has
                // already returned.
                Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
            } else {
                val errMsg =
                    otp.errorBody()?.string() ?: otp.raw().message.toString()
                Resource.Failure(
                    ResponseError(errMsg)
                )
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }
}
