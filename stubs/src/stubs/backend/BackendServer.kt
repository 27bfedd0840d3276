// Stand-in for the company's backend (its five hosts, the SMS gateway, the S3 bucket and the driver's app), which
// can't be had here: a small HTTP server with real logic over in-memory state seeded from stubs/backend-data.json.
// Start it alone with:  java -cp <classes> stubs.backend.BackendServer <port> <data file>
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class BackendServer(port: Int, dataFile: File) {

    class Place(var place_id: String? = null, var name: String? = null, var formatted_address: String? = null,
                var lat: Double = 0.0, var lng: Double = 0.0)
    class Card(var id: String = "", var brand: String = "", var card_num: String = "")
    class HistoryItem(var pickup_date: String = "", var source: String = "", var destination: String = "", var price: Int = 0)
    class Account(
        var id: String = "", var email: String = "", var password: String = "", var first_name: String = "",
        var last_name: String = "", var phone: String? = null, var sex_id: Int = 0, var birthday: String? = null,
        var facebook_id: String? = null, var referral_code: String = "", var credit: Int = 0, var discount: Int = 0,
        var points: Int = 0, var point_km: Int = 0, var exp: Int = 0, var level_name: String = "Standard",
        var star_number: Int = 0, var reward_badge: Int = 0, var image_url: String? = null,
        var favourites: MutableList<Place> = mutableListOf(), var cards: MutableList<Card> = mutableListOf(),
        var default_card: String = "Cash", var history: MutableList<HistoryItem> = mutableListOf(),
        @Transient var token: String? = null
    )
    class Promotion(var code: String = "", var type: String = "fix", var discount: Int = 0, var from: String? = null,
                    var to: String? = null, var area: List<List<Double>>? = null)
    class News(var _id: String = "", var title: String = "", var description: String = "", var status: String = "active",
               var publishStart: String? = null, var publishEnd: String? = null)
    class Data(var accounts: MutableList<Account> = mutableListOf(), var boundary: List<List<Double>> = listOf(),
               var promotions: List<Promotion> = listOf(), var news: News? = null, var places: List<Place> = listOf())

    /** A booked trip and what the driver's app has reported on it. */
    class Trip(val id: String, val account: Account, val form: Map<String, String>, val from: Place, val to: Place,
               val stops: List<Place>, val distance: Int, val price: Int, val netFee: Int, val booked: Date) {
        var state = 1
        var driver: Map<String, String> = emptyMap()
        var arrivedAt: Long? = null
        var rating: Int? = null
        var comment: String? = null
        var tip: Int? = null
    }

    private val gson: Gson = GsonBuilder().create()
    val data: Data = gson.fromJson(dataFile.readText(), Data::class.java)
    private val otps = mutableMapOf<String, Pair<String, String>>() // refer code -> (phone, code)
    val trips = mutableListOf<Trip>()
    val uploads = mutableMapOf<String, ByteArray>()
    /** Every request the server received, as "METHOD path" followed by its form or body, newest last. */
    val received = mutableListOf<String>()
    /** What the server printed, such as the SMS gateway's codes. */
    val log = mutableListOf<String>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.executor = Executors.newFixedThreadPool(4)
        server.start()
    }

    fun stop() = server.stop(0)

    private fun say(line: String) {
        log.add(line)
        println(line)
    }

    private class Reply(val status: Int, val body: Any?)

    private fun ok(vararg fields: Pair<String, Any?>) = Reply(200, mapOf("result" to 1, "message" to "OK") + fields)
    private fun refused(message: String) = Reply(200, mapOf("result" to 0, "message" to message))

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val bytes = exchange.requestBody.readBytes()
        val text = String(bytes)
        val isJson = exchange.requestHeaders.getFirst("Content-Type")?.contains("json") == true
        val form = if (isJson) emptyMap() else parseForm(text) + parseForm(exchange.requestURI.rawQuery ?: "")
        received.add("${exchange.requestMethod} $path $text")
        val json = if (isJson) JsonParser.parseString(text.ifEmpty { "{}" }).asJsonObject else JsonObject()
        val reply = try {
            when {
                // Any PUT, and any request whose path names a stored object, is served as the
                // bucket without checking an AWS signature, whereas S3 refuses unsigned or wrongly
                // signed requests unless the bucket allows anonymous access.
                exchange.requestMethod == "PUT" || uploads.containsKey(path.removePrefix("/")) -> s3(exchange, path, bytes)
                path.startsWith("/reward/") -> reward(path.removePrefix("/reward/"))
                path.startsWith("/driver/") -> driver(path.removePrefix("/driver/"), form)
                // No API key is checked on the Maps routes, where Google answers REQUEST_DENIED
                // for a missing or invalid key.
                path == "/maps/api/geocode/json" -> geocode(form)
                // When nothing matches, this answers OK with an empty predictions list, where
                // Google's Place Autocomplete reports ZERO_RESULTS.
                path == "/maps/api/place/autocomplete/json" -> Reply(200, mapOf("status" to "OK", "predictions" to data.places
                    .filter { p -> listOf(p.name, p.formatted_address).any { it.orEmpty().contains(form["input"].orEmpty(), true) } }
                    .map { mapOf("place_id" to it.place_id, "structured_formatting" to mapOf("main_text" to it.name, "secondary_text" to it.formatted_address)) }))
                path == "/maps/api/place/details/json" -> data.places.find { it.place_id == form["place_id"] }?.let {
                    Reply(200, mapOf("status" to "OK", "result" to mapOf("place_id" to it.place_id, "name" to it.name,
                        "formatted_address" to it.formatted_address, "geometry" to mapOf("location" to mapOf("lat" to it.lat, "lng" to it.lng)))))
                } ?: Reply(200, mapOf("status" to "NOT_FOUND"))
                else -> route(path, form, json, exchange)
            }
        } catch (e: Exception) {
            Reply(500, "Server error: ${e.message}")
        }
        val out = when (val body = reply.body) {
            is ByteArray -> body
            is String -> body.toByteArray()
            else -> gson.toJson(body).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", if (reply.body is Map<*, *> || reply.body is List<*>) "application/json" else "text/plain")
        exchange.sendResponseHeaders(reply.status, if (out.isEmpty()) -1 else out.size.toLong())
        if (out.isNotEmpty()) exchange.responseBody.use { it.write(out) } else exchange.close()
    }

    private fun route(path: String, f: Map<String, String>, json: JsonObject, exchange: HttpExchange): Reply = when (path) {
        "/api/customer/login" -> login(data.accounts.find { it.email.equals(f["username"], true) && it.password == f["password"] }, "Invalid e-mail or password")
        "/api/customer/login-facebook" -> login(data.accounts.find { it.facebook_id != null && it.facebook_id == f["facebook_id"] }, "This Facebook account is not registered")
        "/api/customer/register" -> register(f)
        "/api/customer/forgot-password" ->
            if (data.accounts.any { it.email.equals(f["email"], true) }) ok("message" to "A link to reset your password was sent to ${f["email"]}")
            else refused("No account uses ${f["email"]}")
        "/api/v1/otp" -> requestOtp(json.get("phone")?.asString.orEmpty())
        "/api/v1/otp/verify" -> {
            val entry = otps[json.get("refer_code")?.asString]
            if (entry != null && entry.second == json.get("otp")?.asString) { otps.remove(json.get("refer_code").asString); ok() }
            else Reply(400, "Invalid OTP")
        }
        "/api/advertises" -> data.news?.let { Reply(200, mapOf("success" to true, "message" to "OK", "data" to it)) } ?: Reply(200, mapOf("success" to false, "message" to "No news"))
        "/api/boundary" -> ok("Perimeter" to data.boundary.map { mapOf("latitude" to it[0], "longitude" to it[1]) },
            "Bangkok" to data.boundary.map { mapOf("latitude" to it[0], "longitude" to it[1]) })
        "/api/v2/trip/price-distance" -> withAccount(json.get("tokenId")?.asString) { price(json) }
        "/api/v1/payment/customer/card" -> {
            val account = data.accounts.find { it.token != null && it.token == f["token"] }
            val parts = f["card_token"].orEmpty().split("_")
            if (account == null) Reply(401, "Unknown token")
            else if (parts.size < 4 || parts[0] != "tokn") Reply(400, "Invalid card token")
            else { account.cards.add(Card("card_" + UUID.randomUUID().toString().take(8), parts[2], parts[3])); ok("message" to "Your card has been added") }
        }
        "/api/trip/get-state" -> withAccount(f["api_token"], "Could not find customer with specified token! [500]") { state(it) }
        else -> withAccount(f["api_token"] ?: f["token_id"] ?: f["api_key"] ?: f["apiToken"]) { account -> customer(path, f, account) }
    }

    private fun withAccount(token: String?, unknown: String = "Invalid api token", block: (Account) -> Reply): Reply {
        val account = data.accounts.find { it.token != null && it.token == token } ?: return refused(unknown)
        return block(account)
    }

    private fun customer(path: String, f: Map<String, String>, a: Account): Reply = when (path) {
        "/api/customer/change-password" ->
            if (f["current"] != a.password) refused("The current password is wrong")
            else { a.password = f["new"].orEmpty(); ok("message" to "Your password has been changed") }
        "/api/customer/profile" -> ok("image_url" to a.image_url, "data" to mapOf(
            "username" to a.email, "first_name" to a.first_name, "last_name" to a.last_name, "sex_id" to a.sex_id,
            "phone" to a.phone, "point_km" to a.point_km, "exp" to a.exp, "level_name" to a.level_name,
            "star_number" to a.star_number, "reward_badge" to a.reward_badge, "connected_facebook" to if (a.facebook_id != null) 1 else 0))
        "/api/v2/customer/edit-profile" -> {
            a.first_name = f["first_name"] ?: a.first_name; a.last_name = f["last_name"] ?: a.last_name
            a.phone = f["phone"] ?: a.phone; a.sex_id = f["gender"]?.toIntOrNull() ?: a.sex_id; f["email"]?.let { a.email = it }
            ok("message" to "Your profile has been saved")
        }
        "/api/customer/history" -> ok("data" to a.history)
        "/api/customer/update-profile-image" -> { a.image_url = f["filePath"]; ok() }
        "/api/customer/referral-and-credit" -> ok("code" to a.referral_code, "credit" to a.credit, "discount" to a.discount)
        "/api/customer/edit-referralcode" ->
            if (data.accounts.any { it !== a && it.referral_code.equals(f["code"], true) }) refused("This code is already in use")
            else { a.referral_code = f["code"].orEmpty(); ok("message" to "Your code has been saved") }
        "/api/customer/has-ongoing" -> current(a)?.let { ok("data" to tripJson(it)) } ?: refused("No ongoing trip")
        "/api/customer/fav-locations" -> ok("data" to a.favourites)
        "/api/customer/add-fav-locations" -> {
            a.favourites.add(Place(f["place_id"], f["name"], f["formatted_address"], f["lat"]!!.toDouble(), f["lng"]!!.toDouble()))
            ok("message" to "Saved")
        }
        "/api/customer/delete-fav-locations" -> {
            val gone = a.favourites.removeAll { (f["place_id"] != null && it.place_id == f["place_id"]) || (it.lat == f["lat"]?.toDouble() && it.lng == f["lng"]?.toDouble()) }
            if (gone) ok("message" to "Removed") else refused("No such favourite place")
        }
        "/api/v2/customer/cards" -> ok("card_active" to a.default_card, "count" to a.cards.size, "data" to a.cards)
        "/api/v2/customer/delete-card" ->
            if (a.cards.removeAll { it.id == f["card_id"] }) { if (a.default_card == f["card_id"]) a.default_card = "Cash"; ok() }
            else refused("No such card")
        "/api/v2/customer/set-default-card" -> {
            val id = f["card_id"].orEmpty()
            if (id.equals("cash", true) || a.cards.any { it.id == id }) { a.default_card = id; ok("card_id" to id) } else refused("No such card")
        }
        "/api/v2/customer/check-card-available" ->
            if (a.cards.any { it.id == f["omise_card_id"] }) ok() else refused("This card can't be used")
        "/api/promotion/check" -> promotion(f)
        "/api/v2/trip/add/", "/api/v2/trip/add/byhour" -> addTrip(a, f, path.endsWith("byhour"))
        "/api/trip/cancel-by-customer" -> current(a)?.takeIf { it.state <= 2 }?.let { it.state = 9; ok("message" to "Your trip has been cancelled") }
            ?: refused("There is no trip to cancel")
        "/api/v2/trip/rating-driver", "/api/v2/trip/rating-driver-tips" -> {
            val trip = trips.find { it.id == f["tripId"] && it.account === a }
            if (trip == null || trip.state != 8) refused("This trip can't be rated")
            else { trip.rating = f["score"]?.toIntOrNull(); trip.comment = f["comment"]; trip.tip = f["tip"]?.toIntOrNull(); ok("message" to "Thank you") }
        }
        else -> Reply(404, "Not found: $path")
    }

    private fun login(account: Account?, refusal: String): Reply {
        account ?: return refused(refusal)
        account.token = UUID.randomUUID().toString().replace("-", "")
        return ok("data" to listOf(mapOf("_id" to account.id, "username" to account.email, "api_token" to account.token,
            "first_name" to account.first_name, "last_name" to account.last_name, "sex_id" to account.sex_id,
            "phone" to account.phone, "email" to account.email, "referral_code" to account.referral_code,
            "points" to account.points, "total_points" to account.points, "credit" to account.credit,
            "profile_image" to account.image_url)))
    }

    private fun register(f: Map<String, String>): Reply {
        val email = f["email"].orEmpty()
        if (!email.contains("@")) return refused("Please give a valid e-mail")
        if (data.accounts.any { it.email.equals(email, true) }) return refused("This e-mail is already registered")
        val account = Account(id = "c" + (data.accounts.size + 1), email = email, password = f["password"].orEmpty(),
            first_name = f["firstname"].orEmpty(), last_name = f["lastname"].orEmpty(), phone = f["mobileno"],
            sex_id = f["gender"]?.toIntOrNull() ?: 0, birthday = f["birthday"], facebook_id = f["facebook_id"]?.ifEmpty { null },
            referral_code = f["firstname"].orEmpty().uppercase().filter { it.isLetter() }.take(6) + (data.accounts.size + 1))
        data.accounts.add(account)
        return ok("message" to "Your account has been created", "customer_id" to account.id)
    }

    private fun requestOtp(phone: String): Reply {
        if (phone.filter { it.isDigit() }.length < 10) return Reply(400, "Please give a 10-digit phone number")
        val refer = (1..4).map { ('A'..'Z').random() }.joinToString("")
        val code = (100000..999999).random().toString()
        otps[refer] = phone to code
        // The code is only printed and kept in log for the caller to read; no SMS is sent, as the
        // gateway would do.
        say("SMS to $phone: your code is $code (ref $refer)")
        return ok("message" to "The code was sent to $phone", "refer_code" to refer)
    }

    /** Whether the point lies inside the service boundary (ray casting). */
    fun inside(lat: Double, lng: Double, polygon: List<List<Double>> = data.boundary): Boolean {
        var result = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val (yi, xi) = polygon[i]; val (yj, xj) = polygon[j]
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) result = !result
            j = i
        }
        return result
    }

    private fun km(a: List<Double>, b: List<Double>): Double {
        val dLat = Math.toRadians(b[0] - a[0]); val dLng = Math.toRadians(b[1] - a[1])
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a[0])) * cos(Math.toRadians(b[0])) * sin(dLng / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun point(text: String) = text.split(",").map { it.trim().toDouble() }

    /** Price: 250 THB for the first 5 km, 12 THB a km after that; each km of a leg that ends outside the boundary adds 10 THB. */
    private fun quote(points: List<List<Double>>): Triple<Int, Int, Int> {
        var total = 0.0; var outside = 0.0
        points.zipWithNext().forEach { (a, b) -> val d = km(a, b); total += d; if (!inside(b[0], b[1])) outside += d }
        val price = 250 + (12 * (total - 5).coerceAtLeast(0.0)).roundToInt()
        return Triple(total.roundToInt(), price, (10 * outside).roundToInt())
    }

    private fun price(json: JsonObject): Reply {
        val points = listOf(json.get("origin").asString) + (json.getAsJsonArray("waypoints")?.map { it.asString } ?: emptyList()) + json.get("destination").asString
        val (distance, price, outzone) = quote(points.map(::point))
        return ok("distance" to distance, "price" to price, "outzone" to outzone, "total_price" to price + outzone)
    }

    private fun parseDate(text: String?): Date? = text?.let {
        listOf("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ssX").firstNotNullOfOrNull { p ->
            runCatching { SimpleDateFormat(p, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text) }.getOrNull()
        }
    }

    private fun promotion(f: Map<String, String>): Reply {
        val promo = data.promotions.find { it.code.equals(f["code"], true) } ?: return refused("ไม่พบโค้ดส่วนลดนี้ (promo code not found)")
        val at = parseDate(f["pickup_time"]) ?: Date()
        if ((parseDate(promo.from)?.after(at) == true) || (parseDate(promo.to)?.before(at) == true))
            return refused("โค้ดนี้ใช้ได้เฉพาะช่วงเวลาที่กำหนด (outside the code's time window)")
        val area = promo.area
        val latlng = f["latlng"]?.let(::point)
        if (area != null && (latlng == null || !inside(latlng[0], latlng[1], area)))
            return refused("จุดรับอยู่นอกขอบเขตของโค้ดนี้ (pickup outside the code's area)")
        return ok("discount" to promo.code, "discount_num" to promo.discount, "type" to promo.type)
    }

    private fun current(a: Account) = trips.lastOrNull { it.account === a && it.state in 1..8 }

    private fun addTrip(a: Account, f: Map<String, String>, byHour: Boolean): Reply {
        if (current(a)?.let { it.state < 8 } == true) return refused("You already have a trip in progress")
        if (f["payment_type"] == "Credit" && a.cards.none { it.id == f["token_omise"] }) return refused("This card can't be used")
        val from = point(f["source_lat"].orEmpty()); val to = point(f["destination_lat"].orEmpty())
        val stops = f["latlng"]?.takeIf { it.isNotBlank() }?.split("|")?.map(::point).orEmpty()
        val (distance, price, outzone) = quote(listOf(from) + stops + listOf(to))
        val trip = Trip("T" + (1000 + trips.size + 1), a, f, Place(null, f["source"], f["source"], from[0], from[1]),
            Place(null, f["destination"], f["destination"], to[0], to[1]), stops.map { Place(null, null, null, it[0], it[1]) },
            distance, price + outzone, f["net_fee"]?.toIntOrNull() ?: (price + outzone), Date())
        trips.add(trip)
        return ok("message" to if (byHour) "Your ${f["range"]} trip has been booked" else "Your trip has been booked", "id" to trip.id, "input" to tripJson(trip))
    }

    private fun iso(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun place(p: Place) = mapOf("name" to p.name, "formatted_address" to p.formatted_address, "lat" to p.lat, "lng" to p.lng, "place_id" to p.place_id)

    private fun tripJson(t: Trip) = mapOf("_id" to t.id, "runningNumber" to t.id, "dateCreated" to iso(t.booked),
        "pickupDate" to (parseDate(t.form["pickup_time"])?.let(::iso) ?: iso(t.booked)), "distance" to t.distance,
        "fromLocation" to place(t.from), "toLocation" to place(t.to), "stopsLocation" to t.stops.map(::place),
        "priceDistance" to t.price, "priceNet" to t.netFee, "discountPromotion" to (t.price - t.netFee).coerceAtLeast(0),
        "remark" to t.form["customer_note"], "bookType" to if (t.form.containsKey("range")) "BYHOUR" else "DISTANCE",
        "promotionCode" to t.form["promotion_code"], "hasReviewed" to (t.rating != null),
        "customer" to mapOf("id" to t.account.id, "name" to t.form["codename"], "phone" to t.form["phone"],
            "transmission" to t.form["gear"], "gender" to t.form["sex_id"]?.toIntOrNull(), "paymentType" to t.form["payment_type"],
            "imei" to t.form["imei"], "registerSource" to 3,
            "preferredDriverGender" to when (t.form["remark"]) { "Male" -> 1; "Female" -> 2; else -> 0 }))

    private fun state(a: Account): Reply {
        val trip = trips.lastOrNull { it.account === a } ?: return ok("state" to 0, "data" to emptyList<Any>())
        val waited = trip.arrivedAt?.let { ((System.currentTimeMillis() - it) / 1000).toInt() } ?: 0
        val d = trip.driver
        return ok("state" to trip.state, "data" to listOf(mapOf("trip_id" to trip.id, "status" to STATES[trip.state],
            "first_name" to d["first_name"], "last_name" to d["last_name"], "phone_no1" to d["phone"], "image_url" to d["image_url"],
            "sex_id" to d["sex_id"]?.toIntOrNull(), "rating_avg" to d["rating"]?.toDoubleOrNull(),
            "driver_lat" to d["lat"]?.let { "$it,${d["lng"]}" }, "payment_type" to trip.form["payment_type"],
            "pickup_time" to trip.form["pickup_time"], "price" to trip.price, "price_final" to trip.netFee,
            "distance" to trip.distance, "wait_time" to waited, "cost_wait" to (waited / 60) * 2,
            "show_waiting_info" to (trip.state in 3..6), "trip_duration" to ((System.currentTimeMillis() - trip.booked.time) / 60000).toInt(),
            "duration" to "${waited / 60} min")))
    }

    /** The driver's app: moves the customer's newest trip (or trip_id) to the state its action names. */
    private fun driver(action: String, f: Map<String, String>): Reply {
        val trip = (f["trip_id"]?.let { id -> trips.find { it.id == id } } ?: trips.lastOrNull()) ?: return Reply(404, "No trip")
        val (target, from) = ACTIONS[action] ?: return Reply(404, "Unknown action $action; one of ${ACTIONS.keys}")
        if (trip.state !in from) return Reply(409, "Trip ${trip.id} is ${STATES[trip.state]}")
        if (action == "accept") trip.driver = f
        if (f.containsKey("lat")) trip.driver = trip.driver + f.filterKeys { it == "lat" || it == "lng" }
        if (action == "arrive") trip.arrivedAt = System.currentTimeMillis()
        if (action == "finish") trip.account.history.add(HistoryItem(iso(trip.booked), trip.from.name.orEmpty(), trip.to.name.orEmpty(), trip.netFee))
        trip.state = target
        return Reply(200, "Trip ${trip.id} is ${STATES[target]}")
    }

    /** The S3 bucket: a PUT stores the object under bucket/key, a GET serves it back. */
    private fun s3(exchange: HttpExchange, path: String, bytes: ByteArray): Reply = when (exchange.requestMethod) {
        "PUT" -> {
            val body = if (exchange.requestHeaders.getFirst("x-amz-content-sha256")?.startsWith("STREAMING") == true) unchunk(bytes) else bytes
            // Only the bytes are kept, not the Content-Type of the upload, so a later GET goes
            // back as text/plain, where S3 returns the type given at upload.
            uploads[path.removePrefix("/")] = body
            val md5 = java.security.MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
            exchange.responseHeaders.add("ETag", "\"$md5\"")
            Reply(200, "")
        }
        else -> uploads[path.removePrefix("/")]?.let { Reply(200, it) } ?: Reply(404, "No such object")
    }

    /** The payload of an aws-chunked body: "<hex size>;chunk-signature=…\r\n<data>\r\n", until a chunk of size 0. */
    private fun unchunk(bytes: ByteArray): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var at = 0
        while (at < bytes.size) {
            val lineEnd = (at until bytes.size - 1).first { bytes[it] == '\r'.code.toByte() && bytes[it + 1] == '\n'.code.toByte() }
            // Only the hex size before the semicolon is read and the chunk signatures are skipped,
            // whereas S3 checks each chunk's signature in a STREAMING upload.
            val size = String(bytes, at, lineEnd - at).substringBefore(";").trim().toInt(16)
            if (size == 0) break
            out.write(bytes, lineEnd + 2, size)
            at = lineEnd + 2 + size + 2
        }
        return out.toByteArray()
    }

    /** The rewards page of the account whose token ends the path. */
    private fun reward(token: String): Reply {
        val a = data.accounts.find { it.token != null && it.token == token } ?: return Reply(404, "Unknown token")
        return Reply(200, "<html><body><h1>${a.level_name}</h1><p>${a.points} points, ${a.point_km} km</p></body></html>")
    }

    /** Reverse geocoding from the place list: the nearest place to the given latlng. */
    private fun geocode(f: Map<String, String>): Reply {
        // Only reverse geocoding is served: a request without latlng, even one with an address,
        // gets INVALID_REQUEST, where Google would geocode the address.
        val at = point(f["latlng"] ?: return Reply(200, mapOf("status" to "INVALID_REQUEST", "results" to emptyList<Any>())))
        // Only the single nearest seeded place is returned, with empty address_components and
        // fixed types and ROOFTOP precision, whereas Google's reverse geocoding can return several
        // results with full address parts.
        val results = data.places.sortedBy { km(at, listOf(it.lat, it.lng)) }.take(1).map {
            mapOf("place_id" to it.place_id, "formatted_address" to it.formatted_address,
                "address_components" to emptyList<Any>(), "types" to listOf("point_of_interest"),
                "geometry" to mapOf("location" to mapOf("lat" to it.lat, "lng" to it.lng), "location_type" to "ROOFTOP"))
        }
        return Reply(200, mapOf("status" to if (results.isEmpty()) "ZERO_RESULTS" else "OK", "results" to results))
    }

    private fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    companion object {
        val STATES = listOf("STANDBY", "BOOKED", "ACCEPTED", "ARRIVED", "BEGIN", "DRIVE", "DROP", "CONTINUE", "FINISHED", "CANCELLED")
        /** Each action of the driver: the state it leads to, and the states it may start from. */
        val ACTIONS = mapOf("accept" to (2 to setOf(1)), "arrive" to (3 to setOf(2)), "begin" to (4 to setOf(3)), "drive" to (5 to setOf(4)),
            "drop" to (6 to setOf(5, 7)), "continue" to (7 to setOf(6)), "finish" to (8 to setOf(5, 6, 7)))

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.getOrNull(0)?.toInt() ?: 8080, File(args.getOrNull(1) ?: "stubs/backend-data.json"))
            println("Backend stand-in on http://127.0.0.1:${server.port}/ ; run the app with -Dudid.backend=http://127.0.0.1:${server.port}/")
        }
    }
}
