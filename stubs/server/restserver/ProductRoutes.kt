// Stand-in for the company's REST server: the single product with its option groups (the groups'
// options may carry option groups of their own), and the branches' services as their opening times
// make them at the present time.
package restserver

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId

internal fun Router.productRoutes(data: DataStore) {
    // The record of the "products" collection, else the product as a menu lists it (no options).
    get("/api/v2/products/{id}") { req ->
        val id = req.longParam("id")
        val product = data.collection("products").firstOrNull { asLong(it["id"]) == id }
            ?: data.menus.asSequence().flatMap { records(it["categories"]) }
                .flatMap { records(it["products"]) }.firstOrNull { asLong(it["id"]) == id }
            ?: throw ApiException(404, "Product $id not found")
        Response.json(product)
    }
}

@Suppress("UNCHECKED_CAST")
private fun records(value: Any?): Sequence<Record> =
    (value as? List<*>)?.filterIsInstance<Map<*, *>>()?.map { it as Record }?.asSequence() ?: emptySequence()

/**
 * A copy of the branch whose services serve now (servingNow, orderForNow) when one of its
 * dayOpeningTimes (dayOfWeek "MONDAY", openTime "11:00", closeTime "22:00" or "24:00", orderType
 * or none for every service) holds the present time in the branch's timeZone. A branch without
 * opening times keeps its services as they are. The present time is the system property
 * "restserver.now" (an instant such as 2026-12-14T12:00:00Z) when set.
 */
fun withOpeningTimes(branch: Record): Record {
    val times = records(branch["dayOpeningTimes"]).toList()
    if (times.isEmpty()) return branch
    val now = (System.getProperty("restserver.now")?.let { Instant.parse(it) } ?: Instant.now())
        .atZone(ZoneId.of(branch["timeZone"] as? String ?: "UTC"))
    val open = { orderType: Any? ->
        times.any {
            (it["orderType"] == null || it["orderType"] == orderType) &&
                DayOfWeek.valueOf(it["dayOfWeek"] as String) == now.dayOfWeek &&
                !now.toLocalTime().isBefore(time(it["openTime"])) && now.toLocalTime().isBefore(time(it["closeTime"]))
        }
    }
    val services = records(branch["services"]).map { service ->
        LinkedHashMap(service).apply {
            put("servingNow", open(service["orderType"]))
            put("orderForNow", open(service["orderType"]))
        }
    }.toList()
    return LinkedHashMap(branch).apply { put("services", services) }
}

/** "24:00" is the end of the day. */
private fun time(value: Any?): LocalTime =
    if (value == "24:00") LocalTime.MAX else LocalTime.parse(value as String)
