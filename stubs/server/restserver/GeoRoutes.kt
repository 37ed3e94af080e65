// Stand-in for the company's REST server: where branches deliver (by the company's delivery-zone
// type: distance from the branch, a polygon, postcode, or city and area), the postcode check, the
// geodatabase of cities and areas, and Google's geocoding endpoint (reached through the run's host
// mapping and HTTPS listener, see Https.kt), answered from the data file's "postcodes".
package restserver

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal fun Router.geoRoutes(data: DataStore) {
    // successful is true for a full postcode: for GB one of the shape "EC1V 9HX" (an outward code
    // alone such as "EC1V" is not), elsewhere one of the data file's postcodes of that country.
    get("/api/v2/postcodes/validate") { req ->
        val postCode = squeezed(query(req, "postCode") ?: throw ApiException(400, "Query parameter 'postCode' is required"))
        val country = query(req, "countryCode")?.trim()?.uppercase() ?: ""
        val full = if (country == "GB") GB_FULL_POSTCODE.matches(postCode)
        else postCodeRecord(data, postCode, country) != null
        Response.json(mapOf("successful" to full))
    }

    // The cities of the company; countryID narrows them when it is above 0.
    get("/api/v2/geodatabase/cities") { req ->
        val companyId = longQuery(req, "companyID")
        val countryId = query(req, "countryID")?.trim()?.toLongOrNull()?.takeIf { it > 0 }
        Response.json(data.collection("cities").filter {
            asLong(it["companyId"]) == companyId && (countryId == null || asLong(it["countryID"]) == countryId)
        }.map { it - "companyId" })
    }

    get("/api/v2/geodatabase/areas") { req ->
        val companyId = longQuery(req, "companyID")
        val cityId = longQuery(req, "cityID")
        Response.json(data.collection("areas").filter {
            asLong(it["companyId"]) == companyId && asLong(it["cityID"]) == cityId
        }.map { it - "companyId" })
    }

    // Google's geocoding answer for address=<postcode> and components=country:<code>.
    get("/maps/api/geocode/json", public = true) { req ->
        val country = query(req, "components")?.split('|')
            ?.firstOrNull { it.startsWith("country:") }?.removePrefix("country:")?.uppercase() ?: ""
        val found = postCodeRecord(data, squeezed(query(req, "address") ?: ""), country)
        // Unlike Google's geocoding service, this stub ignores any API key, where Google answers
        // REQUEST_DENIED without a valid one. It resolves only an exact postcode from the data
        // file rather than any address. Its single result holds just a route and a postal_code
        // address component and geometry.location, with no formatted_address, place_id or
        // viewport.
        if (found == null) Response.json(mapOf("status" to "ZERO_RESULTS", "results" to emptyList<Any>()))
        else Response.json(mapOf("status" to "OK", "results" to listOf(mapOf(
            "address_components" to listOf(
                mapOf("long_name" to found["route"], "types" to listOf("route")),
                mapOf("long_name" to found["postCode"], "types" to listOf("postal_code")),
            ),
            "geometry" to mapOf("location" to mapOf("lat" to found["lat"], "lng" to found["lng"])),
        ))))
    }
}

/** Query parameters answered by [servedBranches] rather than by field equality. */
internal val ZONE_PARAMS = setOf("latitude", "longitude", "type", "zipcode", "zipcode2", "city", "area")

/**
 * The branches that deliver where the query says. A position (latitude, longitude) counts by the
 * company's delivery-zone type: RADIUS_MILES / RADIUS_KILOMETRES when it lies within a zone's
 * "radius" of the branch, POLYGON / CITYPOLYGON when it lies inside a zone's "polygon" ([lat, lng]
 * corners). zipcode needs a zone with that zipCode, zipcode2 one whose firstPartZipCode is the
 * postcode's outward code, city and area a zone with that city and area (ignoring case and spaces).
 */
internal fun servedBranches(data: DataStore, branches: List<Record>, query: Map<String, String>): List<Record> {
    val lat = param(query, "latitude")?.toDoubleOrNull()
    val lng = param(query, "longitude")?.toDoubleOrNull()
    val zoneType = param(query, "companyID")?.trim()?.toLongOrNull()?.let { data.company(it)?.get("deliveryZoneType") as? String }
        ?: param(query, "type")
    val zipCode = param(query, "zipcode")?.let { squeezed(it) }
    val outward = param(query, "zipcode2")?.let { squeezed(it) }?.let { if (it.length > 4) it.dropLast(3) else it }
    val city = param(query, "city")?.let { squeezed(it) }
    val area = param(query, "area")?.let { squeezed(it) }
    return branches.filter { branch ->
        val zones = zonesOf(branch)
        (lat == null || lng == null || when (zoneType) {
            "RADIUS_MILES", "RADIUS_KILOMETRES" -> {
                val from = branch["latitude"]?.toString()?.toDoubleOrNull()
                val to = branch["longitude"]?.toString()?.toDoubleOrNull()
                val distance = if (from == null || to == null) Double.MAX_VALUE
                else distanceKm(from, to, lat, lng) / (if (zoneType == "RADIUS_MILES") 1.609344 else 1.0)
                zones.any { (it["radius"] as? Number)?.toDouble()?.let { r -> distance <= r } == true }
            }
            "POLYGON", "CITYPOLYGON" -> zones.any { inPolygon(it["polygon"], lat, lng) }
            else -> true
        }) &&
            (zipCode == null || zones.any { it["zipCode"]?.let { z -> squeezed(z.toString()) } == zipCode }) &&
            (outward == null || zones.any { it["firstPartZipCode"]?.let { z -> squeezed(z.toString()) } == outward }) &&
            (city == null && area == null || zones.any {
                (city == null || it["city"]?.let { c -> squeezed(c.toString()) } == city) &&
                    (area == null || it["area"]?.let { a -> squeezed(a.toString()) } == area)
            })
    }
}

private val GB_FULL_POSTCODE = Regex("^[A-Z]{1,2}[0-9][A-Z0-9]?[0-9][A-Z]{2}$")

/** Upper case without spaces: " ec1v 9hx " → "EC1V9HX", "Soho " → "SOHO". */
private fun squeezed(text: String) = text.replace(Regex("\\s+"), "").uppercase()

private fun postCodeRecord(data: DataStore, postCode: String, country: String): Record? =
    data.collection("postcodes").firstOrNull {
        squeezed(it["postCode"].toString()) == postCode && (it["country"] as? String).equals(country, ignoreCase = true)
    }

@Suppress("UNCHECKED_CAST")
private fun zonesOf(branch: Record): List<Record> =
    (branch["deliveryZones"] as? List<*>)?.filterIsInstance<Map<*, *>>()?.map { it as Record } ?: emptyList()

/** Great-circle distance in kilometres. */
private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}

/** Ray casting over the [lat, lng] corners. */
private fun inPolygon(polygon: Any?, lat: Double, lng: Double): Boolean {
    val corners = (polygon as? List<*>)?.mapNotNull { p -> (p as? List<*>)?.mapNotNull { (it as? Number)?.toDouble() }?.takeIf { it.size == 2 } }
        ?: return false
    var inside = false
    var j = corners.size - 1
    for (i in corners.indices) {
        val (yi, xi) = corners[i]
        val (yj, xj) = corners[j]
        if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside
        j = i
    }
    return inside
}

private fun param(query: Map<String, String>, name: String): String? =
    query.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.takeIf { it.isNotBlank() && it != "null" }

private fun query(req: Request, name: String): String? = param(req.query, name)

private fun longQuery(req: Request, name: String): Long =
    query(req, name)?.trim()?.toLongOrNull() ?: throw ApiException(400, "Query parameter '$name' must be a whole number")
