/*
 * Wraps the remote profile service and the local profile, auth and history stores behind the
 * UserApi interface. Each remote call reads the API token from the auth store at call time. Each
 * then runs the same checks: a non-2xx status becomes a failure carrying the error body or the
 * HTTP message, and a null body or a result other than 1 also becomes a failure. Only after those
 * checks is the body returned as Resource.Success. Some calls write back: loadProfile patches the
 * stored profile, loadCustomerHistoryList replaces the history table, and editProfile and
 * updateProfileImage update the profile row. In the suspend methods any thrown exception is caught
 * and returned as Resource.Failure instead of propagating.
 */
package app.repository.profile

import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.history.HistoryDAO
import co.th.udrinkidrive.datasource.local.entity.history.HistoryEntity
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileDAO
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileEntity
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.boundary.BoundaryResponse
import co.th.udrinkidrive.datasource.remote.model.location.FavLocationListResponse
import co.th.udrinkidrive.datasource.remote.model.profile.ProfileResponse
import co.th.udrinkidrive.datasource.remote.model.referral.ReferralCreditResponse
import co.th.udrinkidrive.datasource.remote.services.ProfileServices
import co.th.udrinkidrive.util.ResponseError
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own besides the four injected sources. The token is read from localAuth on
 * each call rather than kept in a field, so a token saved or cleared elsewhere takes effect on the
 * next request.
 */
class ProfileRepoImpl(
    private val remoteProfile: ProfileServices,
    private val localProfile: ProfileDAO,
    private val localAuth: AuthDAO,
    private val localHistory: HistoryDAO
) : UserApi {
    /**
     * Works on local data only: it removes the stored profile, token and history rows without any
     * server call. There is no try/catch, so a DAO exception reaches the caller, unlike the
     * suspend methods below.
     */
    override fun clearSession() {
        localProfile.deleteAll()
        localAuth.deleteAll()
        localHistory.deleteAll()
    }

    /**
     * Fetches the profile from the server and, when the body carries data, merges it into the
     * profile row that is already stored. The returned Success wraps the whole response body, so
     * callers get the server data even when there is no local row to update.
     */
    override suspend fun loadProfile(): Resource<ProfileResponse> {
        return try {
        // A missing token is sent as an empty one. Other calls in this class fail early on a
        // null token instead.
        val response = remoteProfile.getProfile(localAuth.getToken() ?: "")
            if (response.isSuccessful) {
                // A 2xx status is not enough on its own. A missing body, or a result field other
                // than 1 (a null result included), is treated as a failure, using the server's
                // message when it sent one.
                if(response.body()==null) return Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                if(response.body()?.result != 1) return Resource.Failure(ResponseError(response.body()?.message?: "ERROR_RESPONSE_RESULT_0"))

                // If data is null, the local merge is skipped but the call still succeeds. If no
                // profile row is stored, getItem() yields null, so apply and insert are both
                // skipped. This method therefore only updates an existing row and never creates
                // one.
                response.body()?.data?.let { profile ->
                    localProfile.getItem()?.apply {
                        // These fields are copied as received, with no null check, so the server's
                        // value replaces the stored one. Username, phone and the two names below
                        // are overwritten only when the server sends a non-null value.
                        this.point_km = profile.point_km
                        this.exp = profile.exp
                        profile.username?.let { this.username = it }
                        // The image URL is read from the top level of the response body, not from
                        // the data object like the other fields.
                        this.image_url = response.body()?.image_url
                        this.level_name = profile.level_name
                        this.star_number = profile.star_number
                        this.reward_badge = profile.reward_badge
                        this.connected_facbook = profile.connected_facbook
                        // The server's gender field is stored in sex_id, the same column
                        // editProfile fills from its sexId argument.
                        this.sex_id = profile.gender
                        // Numbers with the "66" country prefix are stored with a leading zero instead
                        (profile.moblieNo?.let {
                            // For example, "66812345678" becomes "0812345678", while "0812345678"
                            // does not start with "66" and is stored unchanged. Only one leading
                            // "66" is removed, and a null number leaves the stored phone as it
                            // was.
                            if (it.startsWith("66")) {
                                "0${it.removePrefix("66")}"
                            } else it
                        })?.let { this.phone = it }
                        profile.firstName?.let {  this.first_name = it }
                        profile.lastName?.let {  this.last_name = it }
                    }?.let { localProfile.insert(it) }
                }
                // This line is reached only after the null-body check above. The elvis branch
                // exists only to satisfy the nullable type. The success value is the full response
                // body, not just its data part.
                Resource.Success(response.body() ?: return Resource.Failure(ResponseError("ERROR_EMPTY_BODY")))
            } else {
                // The failure text comes from the error body when there is one, otherwise from the
                // HTTP status message of the raw response. errorBody().string() consumes that
                // body, so it is read only once here.
                val e = response.errorBody()?.string()?.let { ResponseError(it) }?: ResponseError(response.raw().message.toString())
                Resource.Failure(e)
            }
        } catch (e: Exception) {
            // Network errors, parse errors from the service layer and DAO exceptions all end here.
            // The Failure wraps the exception itself rather than a ResponseError, so callers may
            // receive either type.
            Resource.Failure(e)
        }
    }

    /**
     * Downloads the trip history, replaces the local history table with it, and returns the table
     * as read back from the store. The result therefore holds only the entries that passed the
     * field checks, not the raw server list.
     */
    override suspend fun loadCustomerHistoryList(): Resource<out ArrayList<HistoryEntity>> {
        return try {
            // getToken()!! throws NullPointerException when no token is stored. The catch below
            // turns that into Resource.Failure before any request is sent.
            val response = remoteProfile.getTripHistory(localAuth.getToken()!!)
            response.toString()+" "+ Gson().toJson(response.body())
            if (response.isSuccessful) {
                if(response.body()==null) return Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                if(response.body()?.result != 1) return Resource.Failure(ResponseError(response.body()?.message?: "ERROR_EMPTY_BODY"))

                // The table is cleared only after the server has confirmed result 1, so a failed
                // request leaves the previously stored history in place. A successful response
                // with null or empty data leaves the table empty.
                localHistory.deleteAll()

                // Entries missing any of the required fields are skipped
                response.body()?.data?.forEach {
                    // Each entry needs source, destination, pickup date and price. A null in any
                    // of them drops only that entry and the loop moves on. For example, three
                    // entries where the second lacks a price produce two stored rows.
                    val source = it.source ?: return@forEach
                    val destination = it.destination ?: return@forEach
                    val pickupDate = it.pickup_date ?: return@forEach
                    // The price is converted with toInt(). If that conversion throws, the whole
                    // call ends in the catch below, and the rows already inserted in this loop
                    // stay in the table.
                    val price = it.price?.toInt() ?: return@forEach

                    // The server's pickup_date goes into the entity's pickup_time field. Rows are
                    // inserted one at a time inside the loop, not as a batch.
                    localHistory.insert(HistoryEntity(
                       pickup_time = pickupDate,
                       source = source,
                       destination = destination,
                       price = price
                   ))

                }
                // The returned list is whatever getItem() yields for the history store after the
                // inserts, cast to ArrayList to match the declared return type. Any exception at
                // this step also ends in the catch below.
                Resource.Success(localHistory.getItem() as ArrayList<HistoryEntity>)
            } else {
                val e = response.errorBody()?.string()?.let { ResponseError(it) }?: ResponseError(response.raw().message.toString())
                Resource.Failure(e)
            }
        } catch (e: Exception) {
            e.toString()
            Resource.Failure(e)
        }
    }

    /**
     * Read-only call: it returns the server's favourite location list as-is and stores nothing
     * locally. After addFavLocation or deleteFavLocation, call this again to see the updated list.
     */
    override suspend fun getFavLocation(): Resource<FavLocationListResponse> {
        return try {
            val response = remoteProfile.getFavLocation(localAuth.getToken()!!)
            Gson().toJson(response.body()).toString()
            if (response.isSuccessful) {
                if(response.body()==null) return Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                // A result other than 1 with no server message falls back to the code
                // ERROR_RESPONSE_RESULT_0. That is the same fallback string most calls here use,
                // so callers can match on it.
                if(response.body()?.result != 1) return Resource.Failure(ResponseError(response.body()?.message?: "ERROR_RESPONSE_RESULT_0"))

                Resource.Success(response.body() ?: return Resource.Failure(ResponseError("ERROR_EMPTY_BODY")))
            } else {
                val e = response.errorBody()?.string()?.let { ResponseError(it) }?: ResponseError(response.raw().message.toString())
                Resource.Failure(e)
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    /**
     * Sends the edited fields to the server, then mirrors them into the local profile row and
     * refreshes from the server. Null text arguments are sent and stored as empty strings.
     */
    override suspend fun editProfile(
        firstName: String?,
        lastName: String?,
        phone: String?,
        sexId: Int,
        imageUrl: String?
    ): Resource<out BaseResponse> {
        return try {
            // The server receives gender as the raw sexId and the phone exactly as passed. The
            // 66-prefix change below applies only to the local copy.
            val response = remoteProfile.editProfile(
                apiToken = localAuth.getToken()!!,
                firstName = firstName ?: "",
                lastName = lastName ?: "",
                phone = phone ?: "",
                gender = sexId
            )
            // On a non-2xx status this returns before any local change, so the stored profile
            // stays as it was.
            if (!response.isSuccessful) return Resource.Failure(response.errorBody()?.string()?.let { ResponseError(it) }?: ResponseError(response.raw().message.toString()))

            if(response.body()==null) return Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
            // The local writes below happen only once result 1 is confirmed, so a rejected edit
            // leaves the stored row untouched.
            if(response.body()?.result != 1) return Resource.Failure(ResponseError(response.body()?.message?: "ERROR_RESPONSE_RESULT_0"))

            // The local row is updated at once from the caller's values, so it reflects the edit
            // even if the refresh below fails. A null first or last name stores "" here, whereas
            // loadProfile only overwrites names with non-null server values.
            localProfile.updateFromEdit(
                first_name = firstName ?: "",
                last_name = lastName ?: "",
                sex_id = sexId,
                // Numbers with the "66" country prefix are stored with a leading zero instead
                phone = (phone?.let {
                    // For example, "66912345678" is stored as "0912345678", and a null phone is
                    // stored as "".
                    if (it.startsWith("66")) {
                        "0${it.removePrefix("66")}"
                    } else it
                }) ?: ""
            )

            // The refresh result is discarded, so a failed reload does not turn this call into a
            // failure. A successful reload overwrites the row again with the server's values, run
            // through the same phone rule.
            loadProfile()

            // Returns the body of the edit response, not the reloaded profile.
            Resource.Success(response.body() ?: return Resource.Failure(ResponseError("ERROR_EMPTY_BODY")))

        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }


    /**
     * Read from the auth store on each access with no caching, so it reflects clearSession and new
     * logins immediately.
     */
    override val token: String?
        get() = localAuth.getToken()

    /**
     * Returns the DAO's flow unchanged; this class adds no mapping, caching or dispatcher switch
     * on top of it.
     */
    override fun profileFlow(): Flow<ProfileEntity?> {
        return localProfile.getItemFlow()
    }

    /**
     * Uploads the file named by imagePath and, on result 1, records that same path string in the
     * local profile. A null path is both sent and stored as "".
     */
    override suspend fun updateProfileImage(imagePath: String?): Resource<out BaseResponse> {
        return try {
            val response = remoteProfile.updateProfileImage(
                apiToken = localAuth.getToken()!!,
                filePath = imagePath ?: ""
            )
            if (response.isSuccessful) {
                if(response.body()==null) return Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                if(response.body()?.result != 1) return Resource.Failure(ResponseError(response.body()?.message?: "ERROR_RESPONSE_RESULT_0"))

                // What is stored is the caller's path, not a URL from the response. A later
                // loadProfile sets image_url from the server's reply instead.
                localProfile.updateImagePath(imagePath ?: "")
                Resource.Success(response.body() ?: return Resource.Failure(ResponseError("ERROR_EMPTY_BODY")))
            } else {
                val e = response.errorBody()?.string()?.let { ResponseError(it) }?: ResponseError(response.raw().message.toString())
                Resource.Failure(e)
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    /**
     * Read-only call: the response body is returned as-is and nothing is written locally.
     */
    override suspend fun getReferralAndCredit(): Resource<ReferralCreditResponse> {
        return try {
            val response = remoteProfile.getReferralAndCredit(localAuth.getToken()!!)
            if (response.isSuccessful) {
                if(response.body()==null) return Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                if(response.body()?.result != 1) return Resource.Failure(ResponseError(response.body()?.message?: "ERROR_RESPONSE_RESULT_0"))

                Resource.Success(response.body() ?: return Resource.Failure(ResponseError("ERROR_EMPTY_BODY")))
            } else {
                val e = response.errorBody()?.string()?.let { ResponseError(it) }?: ResponseError(response.raw().message.toString())
                Resource.Failure(e)
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    /**
     * Adds a favourite place on the server only, with no local write. Name and address fall back
     * to "" when null. Latitude and longitude are non-null doubles and pass straight through.
     */
    override suspend fun addFavLocation(
        name: String?,
        address: String?,
        latitude: Double,
        longitude: Double,
        type: String?
    ): Resource<out BaseResponse> {
        return try {
            // The argument names differ from the service's: type is sent as placeId with no null
            // fallback, and address as formatAddress.
            val response = remoteProfile.addFavLocation(
                apiToken = localAuth.getToken()!!,
                placeId = type,
                name =  name ?: "",
                lat =  latitude,
                lng =  longitude,
                formatAddress =  address ?: ""
            )
            if (response.isSuccessful) {
                if(response.body()==null) return Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                if(response.body()?.result != 1) return Resource.Failure(ResponseError(response.body()?.message?: "ERROR_RESPONSE_RESULT_0"))

                Resource.Success(response.body() ?: return Resource.Failure(ResponseError("ERROR_EMPTY_BODY")))
            } else {
                val e = response.errorBody()?.string()?.let { ResponseError(it) }?: ResponseError(response.raw().message.toString())
                Resource.Failure(e)
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    /**
     * Asks the server to remove a favourite place given by latitude, longitude and the name
     * argument. Nothing local changes, so the list has to be fetched again with getFavLocation.
     */
    override suspend fun deleteFavLocation(
        latitude: Double,
        longitude: Double,
        name: String?
    ): Resource<out BaseResponse> {
        return try {
            // Here name is sent as placeId and, unlike the text fields in addFavLocation, may go
            // out as null.
            val response = remoteProfile.deleteFavLocation(
                apiToken = localAuth.getToken()!!,
                lat =  latitude,
                lng =  longitude,
                placeId =  name
            )
            if (response.isSuccessful) {
                if(response.body()==null) return Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                if(response.body()?.result != 1) return Resource.Failure(ResponseError(response.body()?.message?: "ERROR_RESPONSE_RESULT_0"))

                Resource.Success(response.body() ?: return Resource.Failure(ResponseError("ERROR_EMPTY_BODY")))
            } else {
                val e = response.errorBody()?.string()?.let { ResponseError(it) }?: ResponseError(response.raw().message.toString())
                Resource.Failure(e)
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    /**
     * Read from the local profile store with no network call, so it is only as current as the last
     * stored profile.
     */
    override val email: String?
        get() = localProfile.getEmail()

    /**
     * A null code is sent as an empty one. No local state changes on success.
     */
    override suspend fun editReferralCode(
        referralCode: String?
    ): Resource<out BaseResponse> {
        return try {
            // A missing token makes getToken()!! throw before any request, and the catch returns
            // that exception as Failure.
            val response = remoteProfile.editReferralCode(
                apiToken = localAuth.getToken()!!,
                referralCode = referralCode ?: ""
            )
            if (response.isSuccessful) {
                if(response.body()==null) return Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
                if(response.body()?.result != 1) return Resource.Failure(ResponseError(response.body()?.message?: "ERROR_RESPONSE_RESULT_0"))

                Resource.Success(response.body() ?: return Resource.Failure(ResponseError("ERROR_EMPTY_BODY")))
            } else {
                val e = response.errorBody()?.string()?.let { ResponseError(it) }?: ResponseError(response.raw().message.toString())
                Resource.Failure(e)
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    /**
     * Builds the boundary from coordinates written inline in this method. It uses no token, no
     * stored data and no service call.
     */
    override suspend fun getBoundary(): Resource<BoundaryResponse> {
        return try {
            // The JSON holds two arrays of latitude/longitude objects, keyed "Bangkok" and
            // "Perimeter". In each array the last point repeats the first, which closes the
            // outline. The text has to match the shape of BoundaryResponse for Gson to read it.
            val text = "{\"Bangkok\":[{\"latitude\":14.0663467, \"longitude\":100.57574920000002}, " +
                    "{\"latitude\":13.9944014, \"longitude\":100.57574920000002}, " +
                    "{\"latitude\":13.954422, \"longitude\":100.40683450000006}, " +
                    "{\"latitude\":13.8969395, \"longitude\":100.39387399999998}, " +
                    "{\"latitude\":13.872192599899895, \"longitude\":100.38801605180663}, " +
                    "{\"latitude\":13.873796632014407, \"longitude\":100.37225538978271}, " +
                    "{\"latitude\":13.87246079422058, \"longitude\":100.37214810095907}, " +
                    "{\"latitude\":13.871124948735055, \"longitude\":100.3722553888565}, " +
                    "{\"latitude\":13.869726599456902, \"longitude\":100.3723197614097}, " +
                    "{\"latitude\":13.86836990607268, \"longitude\":100.37246996465149}, " +
                    "{\"latitude\":13.865317950555543, \"longitude\":100.39123469521485}, " +
                    "{\"latitude\":13.8531098, \"longitude\":100.39447480000001}, " +
                    "{\"latitude\":13.8531098, \"longitude\":100.39447480000001}, " +
                    "{\"latitude\":13.8424428, \"longitude\":100.33748330000003}, " +
                    "{\"latitude\":13.8361923, \"longitude\":100.33173260000001}, " +
                    "{\"latitude\":13.8304008, \"longitude\":100.31958740000005}, " +
                    "{\"latitude\":13.8339431, \"longitude\":100.30744230000005}, " +
                    "{\"latitude\":13.8326094, \"longitude\":100.29890230000001}, " +
                    "{\"latitude\":13.8305252, \"longitude\":100.29843030000006}, " +
                    "{\"latitude\":13.7641656, \"longitude\":100.2963059}, " +
                    "{\"latitude\":13.6989741, \"longitude\":100.2950399}, " +
                    "{\"latitude\":13.6918859, \"longitude\":100.32752690000007}, " +
                    "{\"latitude\":13.6290003, \"longitude\":100.35808259999999}, " +
                    "{\"latitude\":13.6086465, \"longitude\":100.37490539999999}, " +
                    "{\"latitude\":13.6129843, \"longitude\":100.41850739999995}, " +
                    "{\"latitude\":13.5529147, \"longitude\":100.40065460000005}, " +
                    "{\"latitude\":13.5195361, \"longitude\":100.41988070000002}, " +
                    "{\"latitude\":13.5769443, \"longitude\":100.62862100000007}, " +
                    "{\"latitude\":13.6063107, \"longitude\":100.63136750000001}, " +
                    "{\"latitude\":13.5722721, \"longitude\":100.80646219999994}, " +
                    "{\"latitude\":13.6009172, \"longitude\":100.81476900000007}, " +
                    "{\"latitude\":13.6359525, \"longitude\":100.78524330000005}, " +
                    "{\"latitude\":13.6960011, \"longitude\":100.82506869999997}, " +
                    "{\"latitude\":13.6839926, \"longitude\":100.85528109999996}, " +
                    "{\"latitude\":13.7633707, \"longitude\":100.88309030000005}, " +
                    "{\"latitude\":13.8734548, \"longitude\":100.86883179999995}, " +
                    "{\"latitude\":13.8684552, \"longitude\":100.82076660000007}, " +
                    "{\"latitude\":13.8417885, \"longitude\":100.75622199999998}, " +
                    "{\"latitude\":13.9337756, \"longitude\":100.76308840000002}, " +
                    "{\"latitude\":13.9404986, \"longitude\":100.75221120000003}, " +
                    "{\"latitude\":13.9428311, \"longitude\":100.7233721}, " +
                    "{\"latitude\":14.0744104, \"longitude\":100.71169910000003}, " +
                    "{\"latitude\":14.0737443, \"longitude\":100.58054979999997}, " +
                    "{\"latitude\":14.0663467, \"longitude\":100.57574920000002}], " +

                    "\"Perimeter\":[{\"latitude\":13.42715837755871, \"longitude\":100.077730141536}, " +
                    "{\"latitude\":13.43584061737273, \"longitude\":100.07635685052037}, " +
                    "{\"latitude\":13.456543151334238, \"longitude\":100.0729236229813}, " +
                    "{\"latitude\":13.500613549351009, \"longitude\":100.04202457512974}, " +
                    "{\"latitude\":13.506622519177578, \"longitude\":100.03103824700474}, " +
                    "{\"latitude\":13.519975243424211, \"longitude\":100.02691837395787}, " +
                    "{\"latitude\":13.525316123667345, \"longitude\":100.03172489251256}, " +
                    "{\"latitude\":13.53132447079469, \"longitude\":100.02966495598912}, " +
                    "{\"latitude\":13.540002926720563, \"longitude\":100.04408451165318}, " +
                    "{\"latitude\":13.558026400447446, \"longitude\":100.04408451165318}, " +
                    "{\"latitude\":13.575381046016558, \"longitude\":100.03515812005162}, " +
                    "{\"latitude\":13.592734422352246, \"longitude\":100.03721805657506}, " +
                    "{\"latitude\":13.596738867256013, \"longitude\":100.04408451165318}, " +
                    "{\"latitude\":13.612088612148249, \"longitude\":100.0392779930985}, " +
                    "{\"latitude\":13.620764114532522, \"longitude\":100.0502643212235}, " +
                    "{\"latitude\":13.618094763075334, \"longitude\":100.05713077630162}, " +
                    "{\"latitude\":13.633443122346529, \"longitude\":100.07086368645787}, " +
                    "{\"latitude\":13.651459489052492, \"longitude\":100.07086368645787}, " +
                    "{\"latitude\":13.650124990532, \"longitude\":100.0619372948563}, " +
                    "{\"latitude\":13.651459489052492, \"longitude\":100.0564441307938}, " +
                    "{\"latitude\":13.677480700482194, \"longitude\":100.06331058587193}, " +
                    "{\"latitude\":13.678815044109571, \"longitude\":100.05781742180943}, " +
                    "{\"latitude\":13.685486648786684, \"longitude\":100.05987735833287}, " +
                    "{\"latitude\":13.69149093126486, \"longitude\":100.03515812005162}, " +
                    "{\"latitude\":13.705500327504812, \"longitude\":100.02554508294224}, " +
                    "{\"latitude\":13.732849597662906, \"longitude\":100.02142520989537}, " +
                    "{\"latitude\":13.745522568376764, \"longitude\":100.02966495598912}, " +
                    "{\"latitude\":13.755527060970044, \"longitude\":100.0282916649735}, " +
                    "{\"latitude\":13.739519667680808, \"longitude\":100.00219913567662}, " +
                    "{\"latitude\":13.736851662451008, \"longitude\":99.9953326805985}, " +
                    "{\"latitude\":13.742187642534455, \"longitude\":99.99258609856724}, " +
                    "{\"latitude\":13.722177090956428, \"longitude\":99.95962711419224}, " +
                    "{\"latitude\":13.750858350957765, \"longitude\":99.93696781243443}, " +
                    "{\"latitude\":13.772200264876128, \"longitude\":99.9410876854813}, " +
                    "{\"latitude\":13.77486786718058, \"longitude\":99.95276065911412}, " +
                    "{\"latitude\":13.795540752241429, \"longitude\":99.95482059563756}, " +
                    "{\"latitude\":13.800875393142697, \"longitude\":99.9630603417313}, " +
                    "{\"latitude\":13.79887491709982, \"longitude\":99.96924015130162}, " +
                    "{\"latitude\":13.809543924374868, \"longitude\":99.97130008782506}, " +
                    "{\"latitude\":13.813544676231533, \"longitude\":99.9630603417313}, " +
                    "{\"latitude\":13.831547209336822, \"longitude\":99.9623736962235}, " +
                    "{\"latitude\":13.838214460887784, \"longitude\":99.95825382317662}, " +
                    "{\"latitude\":13.831547209336822, \"longitude\":99.94726749505162}, " +
                    "{\"latitude\":13.833547404863335, \"longitude\":99.934907875911}, " +
                    "{\"latitude\":13.842214720092242, \"longitude\":99.9355945214188}, " +
                    "{\"latitude\":13.843548124535307, \"longitude\":99.91224857415318}, " +
                    "{\"latitude\":13.845548216861548, \"longitude\":99.90675541009068}, " +
                    "{\"latitude\":13.841548015003292, \"longitude\":99.89988895501256}, " +
                    "{\"latitude\":13.874880926100424, \"longitude\":99.9136218651688}, " +
                    "{\"latitude\":13.881546933938084, \"longitude\":99.90606876458287}, " +
                    "{\"latitude\":13.892212147793819, \"longitude\":99.9074420555985}, " +
                    "{\"latitude\":13.905542974615049, \"longitude\":99.8971423729813}, " +
                    "{\"latitude\":13.921538953175252, \"longitude\":99.92666812981724}, " +
                    "{\"latitude\":13.938866680830763, \"longitude\":99.92804142083287}, " +
                    "{\"latitude\":13.942865202576032, \"longitude\":99.9184283837235}, " +
                    "{\"latitude\":13.940865950361921, \"longitude\":99.89233585442662}, " +
                    "{\"latitude\":13.94486443747079, \"longitude\":99.8861560448563}, " +
                    "{\"latitude\":13.96418948142052, \"longitude\":99.87791629876256}, " +
                    "{\"latitude\":13.9615240544245, \"longitude\":99.858003579036}, " +
                    "{\"latitude\":13.99617219883212, \"longitude\":99.84976383294224}, " +
                    "{\"latitude\":13.998170971035465, \"longitude\":99.82847782220006}, " +
                    "{\"latitude\":14.015242835578986, \"longitude\":99.836030922786}, " +
                    "{\"latitude\":14.043887861261505, \"longitude\":99.8525104149735}, " +
                    "{\"latitude\":14.053213376082295, \"longitude\":99.84907718743443}, " +
                    "{\"latitude\":14.056543825029406, \"longitude\":99.83740421380162}, " +
                    "{\"latitude\":14.073861377985098, \"longitude\":99.8696765526688}, " +
                    "{\"latitude\":14.120479033169849, \"longitude\":99.91156192864537}, " +
                    "{\"latitude\":14.119147232414985, \"longitude\":99.9355945214188}, " +
                    "{\"latitude\":14.135128327348523, \"longitude\":99.94795414055943}, " +
                    "{\"latitude\":14.133796612293503, \"longitude\":99.98571964348912}, " +
                    "{\"latitude\":14.142452620798561, \"longitude\":100.000825844661}, " +
                    "{\"latitude\":14.141120948624032, \"longitude\":100.00837894524693}, " +
                    "{\"latitude\":14.147779231503486, \"longitude\":100.01455875481724}, " +
                    "{\"latitude\":14.147113411990652, \"longitude\":100.03172489251256}, " +
                    "{\"latitude\":14.153105717386968, \"longitude\":100.03790470208287}, " +
                    "{\"latitude\":14.152439913479183, \"longitude\":100.05163761223912}, " +
                    "{\"latitude\":14.146447590527577, \"longitude\":100.05850406731724}, " +
                    "{\"latitude\":14.145781767114325, \"longitude\":100.13060184563756}, " +
                    "{\"latitude\":14.139789268651546, \"longitude\":100.1333484276688}, " +
                    "{\"latitude\":14.145781767114325, \"longitude\":100.14227481927037}, " +
                    "{\"latitude\":14.145115941751001, \"longitude\":100.15600772942662}, " +
                    "{\"latitude\":14.150442490050594, \"longitude\":100.16218753899693}, " +
                    "{\"latitude\":14.160429431587595, \"longitude\":100.18072696770787}, " +
                    "{\"latitude\":14.157100499859592, \"longitude\":100.1882800682938}, " +
                    "{\"latitude\":14.16517307498301, \"longitude\":100.19248577202916}, " +
                    "{\"latitude\":14.173994323677443, \"longitude\":100.20192714776158}, " +
                    "{\"latitude\":14.178820899493127, \"longitude\":100.21257015313267}, " +
                    "{\"latitude\":14.173495016869484, \"longitude\":100.24758907403111}, " +
                    "{\"latitude\":14.169500522848793, \"longitude\":100.28466793145299}, " +
                    "{\"latitude\":14.12522351006557, \"longitude\":100.2798614128983}, " +
                    "{\"latitude\":14.14020541948059, \"longitude\":100.29702755059361}, " +
                    "{\"latitude\":14.14020541948059, \"longitude\":100.30149074639439}, " +
                    "{\"latitude\":14.129551718541299, \"longitude\":100.31934352959752}, " +
                    "{\"latitude\":14.127887032712607, \"longitude\":100.3351363762772}, " +
                    "{\"latitude\":14.114902065543989, \"longitude\":100.34406276787877}, " +
                    "{\"latitude\":14.113237272630418, \"longitude\":100.35264583672642}, " +
                    "{\"latitude\":14.114902065543989, \"longitude\":100.37461849297642}, " +
                    "{\"latitude\":14.113903191255392, \"longitude\":100.42886348809361}, " +
                    "{\"latitude\":14.116233891117101, \"longitude\":100.45323940362096}, " +
                    "{\"latitude\":14.110573578671723, \"longitude\":100.47143550957799}, " +
                    "{\"latitude\":14.114902065543989, \"longitude\":100.49581142510533}, " +
                    "{\"latitude\":14.131549325464396, \"longitude\":100.52053066338658}, " +
                    "{\"latitude\":14.122227009842355, \"longitude\":100.5273971184647}, " +
                    "{\"latitude\":14.118065138567934, \"longitude\":100.5354652031815}, " +
                    "{\"latitude\":14.115567979303666, \"longitude\":100.54439159478306}, " +
                    "{\"latitude\":14.111073023660394, \"longitude\":100.54885479058385}, " +
                    "{\"latitude\":14.111239505080048, \"longitude\":100.55331798638463}, " +
                    "{\"latitude\":14.11357023218616, \"longitude\":100.55297466363072}, " +
                    "{\"latitude\":14.115068544166357, \"longitude\":100.55417629326939}, " +
                    "{\"latitude\":14.117565708904827, \"longitude\":100.551944695369}, " +
                    "{\"latitude\":14.119396945649685, \"longitude\":100.55417629326939}, " +
                    "{\"latitude\":14.119896371297797, \"longitude\":100.55760952080846}, " +
                    "{\"latitude\":14.117399232107156, \"longitude\":100.56104274834752}, " +
                    "{\"latitude\":14.121061693551344, \"longitude\":100.56104274834752}, " +
                    "{\"latitude\":14.122393483111445, \"longitude\":100.56344600762486}, " +
                    "{\"latitude\":14.122227009842355, \"longitude\":100.573917351619}, " +
                    "{\"latitude\":14.128552908505013, \"longitude\":100.5819854363358}, " +
                    "{\"latitude\":14.129052314071027, \"longitude\":100.58696361626744}, " +
                    "{\"latitude\":14.13138285889049, \"longitude\":100.58953853692174}, " +
                    "{\"latitude\":14.132381656507349, \"longitude\":100.59726329888463}, " +
                    "{\"latitude\":14.135378023053567, \"longitude\":100.60292812432408}, " +
                    "{\"latitude\":14.13504509538594, \"longitude\":100.60515972222447}, " +
                    "{\"latitude\":14.136043876927234, \"longitude\":100.6065330132401}, " +
                    "{\"latitude\":14.130384056890051, \"longitude\":100.61288448418736}, " +
                    "{\"latitude\":14.12871937714876, \"longitude\":100.61288448418736}, " +
                    "{\"latitude\":14.129385250506285, \"longitude\":100.61975093926549}, " +
                    "{\"latitude\":14.143534598698038, \"longitude\":100.61992260064244}, " +
                    "{\"latitude\":14.189971561104242, \"longitude\":100.70970150078892}, " +
                    "{\"latitude\":14.219231253121906, \"longitude\":100.77252956475377}, " +
                    "{\"latitude\":14.242859127434674, \"longitude\":100.82196804131627}, " +
                    "{\"latitude\":14.276118937537811, \"longitude\":100.89194635335389}, " +
                    "{\"latitude\":14.244841043170188, \"longitude\":100.89057306233826}, " +
                    "{\"latitude\":14.272791708301204, \"longitude\":100.95168451253357}, " +
                    "{\"latitude\":14.26014778901488, \"longitude\":100.95099786702576}, " +
                    "{\"latitude\":14.24949972794502, \"longitude\":100.94550470296326}, " +
                    "{\"latitude\":14.238185612392462, \"longitude\":100.94687799397889}, " +
                    "{\"latitude\":14.22021496963236, \"longitude\":100.91185907308045}, " +
                    "{\"latitude\":13.960480511134907, \"longitude\":100.9146056551117}, " +
                    "{\"latitude\":13.862309888285068, \"longitude\":100.90600626889795}, " +
                    "{\"latitude\":13.848976576069635, \"longitude\":100.90119975034327}, " +
                    "{\"latitude\":13.846976513241483, \"longitude\":100.91149943296045}, " +
                    "{\"latitude\":13.83630922089455, \"longitude\":100.90737955991358}, " +
                    "{\"latitude\":13.814306385910372, \"longitude\":100.93827860776514}, " +
                    "{\"latitude\":13.801498095836894, \"longitude\":100.92875968886256}, " +
                    "{\"latitude\":13.790495294708752, \"longitude\":100.91022026015162}, " +
                    "{\"latitude\":13.728310626864587, \"longitude\":100.8733208530166}, " +
                    "{\"latitude\":13.699626609820635, \"longitude\":100.85563973119042}, " +
                    "{\"latitude\":13.685283288022724, \"longitude\":100.89134529759667}, " +
                    "{\"latitude\":13.661598215355152, \"longitude\":100.95588997533105}, " +
                    "{\"latitude\":13.65759486925008, \"longitude\":100.9531433932998}, " +
                    "{\"latitude\":13.646585317044737, \"longitude\":100.95383003880761}, " +
                    "{\"latitude\":13.644583525084167, \"longitude\":100.9641297214248}, " +
                    "{\"latitude\":13.632906067014586, \"longitude\":100.96035317113183}, " +
                    "{\"latitude\":13.615221960325995, \"longitude\":100.9421570651748}, " +
                    "{\"latitude\":13.599205024657829, \"longitude\":100.92979744603417}, " +
                    "{\"latitude\":13.593198394448658, \"longitude\":100.92396095921777}, " +
                    "{\"latitude\":13.594199510059301, \"longitude\":100.91881111790917}, " +
                    "{\"latitude\":13.591863567055059, \"longitude\":100.91263130833886}, " +
                    "{\"latitude\":13.592197274608356, \"longitude\":100.90748146703027}, " +
                    "{\"latitude\":13.580517230711639, \"longitude\":100.90679482152245}, " +
                    "{\"latitude\":13.577513697862267, \"longitude\":100.91366127660058}, " +
                    "{\"latitude\":13.570505306680845, \"longitude\":100.9150345676162}, " +
                    "{\"latitude\":13.567167904809311, \"longitude\":100.91194466283105}, " +
                    "{\"latitude\":13.563830456024903, \"longitude\":100.91022804906152}, " +
                    "{\"latitude\":13.554318469708232, \"longitude\":100.9037049167373}, " +
                    "{\"latitude\":13.564664822618502, \"longitude\":100.890143667958}, " +
                    "{\"latitude\":13.562996086499917, \"longitude\":100.88911369969628}, " +
                    "{\"latitude\":13.558156685456577, \"longitude\":100.8898003452041}, " +
                    "{\"latitude\":13.55698853940053, \"longitude\":100.88653877904198}, " +
                    "{\"latitude\":13.55098084040887, \"longitude\":100.88379219701073}, " +
                    "{\"latitude\":13.548143818659426, \"longitude\":100.8795006625869}, " +
                    "{\"latitude\":13.531287874038954, \"longitude\":100.87520912816308}, " +
                    "{\"latitude\":13.52310980749668, \"longitude\":100.87177590062402}, " +
                    "{\"latitude\":13.519771740462234, \"longitude\":100.8740074985244}, " +
                    "{\"latitude\":13.5134292842781, \"longitude\":100.87143257787011}, " +
                    "{\"latitude\":13.507253572701963, \"longitude\":100.87263420750878}, " +
                    "{\"latitude\":13.496737804016233, \"longitude\":100.87211922337792}, " +
                    "{\"latitude\":13.491730132274519, \"longitude\":100.87229088475488}, " +
                    "{\"latitude\":13.488892405005265, \"longitude\":100.86971596410058}, " +
                    "{\"latitude\":13.495986659950853, \"longitude\":100.85228654667753}, " +
                    "{\"latitude\":13.48313338427226, \"longitude\":100.85014077946562}, " +
                    "{\"latitude\":13.478876627563956, \"longitude\":100.84885331913847}, " +
                    "{\"latitude\":13.485720787572829, \"longitude\":100.82241746708769}, " +
                    "{\"latitude\":13.493399367858126, \"longitude\":100.78688356205839}, " +
                    "{\"latitude\":13.495569356671078, \"longitude\":100.77967378422636}, " +
                    "{\"latitude\":13.490394735406676, \"longitude\":100.77675554081816}, " +
                    "{\"latitude\":13.493232444824853, \"longitude\":100.773665636033}, " +
                    "{\"latitude\":13.496237041568595, \"longitude\":100.76388093754667}, " +
                    "{\"latitude\":13.494289882293106, \"longitude\":100.7623363865788}, " +
                    "{\"latitude\":13.494790648825035, \"longitude\":100.75701488389325}, " +
                    "{\"latitude\":13.498629824006072, \"longitude\":100.75804485215497}, " +
                    "{\"latitude\":13.499965174812193, \"longitude\":100.73040737046551}, " +
                    "{\"latitude\":13.503136603030402, \"longitude\":100.70345653428387}, " +
                    "{\"latitude\":13.508477860529636, \"longitude\":100.67118419541669}, " +
                    "{\"latitude\":13.511982995759752, \"longitude\":100.65161479844403}, " +
                    "{\"latitude\":13.522831897227361, \"longitude\":100.62414897813153}, " +
                    "{\"latitude\":13.517824773299552, \"longitude\":100.58192027940106}, " +
                    "{\"latitude\":13.508477860529636, \"longitude\":100.54638637437176}, " +
                    "{\"latitude\":13.508477860529636, \"longitude\":100.53368343247723}, " +
                    "{\"latitude\":13.503971182397764, \"longitude\":100.5319668187077}, " +
                    "{\"latitude\":13.507476383858632, \"longitude\":100.52510036362958}, " +
                    "{\"latitude\":13.503303519137418, \"longitude\":100.49299968613934}, " +
                    "{\"latitude\":13.499130581433915, \"longitude\":100.479610098737}, " +
                    "{\"latitude\":13.498796743265412, \"longitude\":100.46244396104169}, " +
                    "{\"latitude\":13.494456804587118, \"longitude\":100.43343318833661}, " +
                    "{\"latitude\":13.488239844688174, \"longitude\":100.3870427031843}, " +
                    "{\"latitude\":13.484901289736474, \"longitude\":100.34537053204224}, " +
                    "{\"latitude\":13.485402075953413, \"longitude\":100.3188545226501}, " +
                    "{\"latitude\":13.480227234434839, \"longitude\":100.26787109369502}, " +
                    "{\"latitude\":13.465369808928141, \"longitude\":100.22718734735713}, " +
                    "{\"latitude\":13.452014032356395, \"longitude\":100.17689056390986}, " +
                    "{\"latitude\":13.437655741973733, \"longitude\":100.12796707147822}, " +
                    "{\"latitude\":13.427049220704136, \"longitude\":100.09294815057979}, " +
                    "{\"latitude\":13.423375869160704, \"longitude\":100.07955856317744}, " +
                    "{\"latitude\":13.42715837755871, \"longitude\":100.077730141536}]}"
            // The boundary is parsed, but the call still reports that it is not implemented
            val response: BoundaryResponse = Gson().fromJson(text, BoundaryResponse::class.java)
            Resource.Failure(ResponseError("NOT_YET_IMPLEMENT"))
        }catch (e: Exception){
            e.toString()
            // A syntax error in the inline JSON makes Gson throw, and it surfaces here as a
            // Failure wrapping that exception. Either path therefore returns a Failure.
            Resource.Failure(e)
        }
    }
}
