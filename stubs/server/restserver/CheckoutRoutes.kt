// Stand-in for the company's REST server: the checkout endpoints. Transaction sequences are counted,
// delivery zones are looked up in the branch's deliveryZones by the company's zone type, payment
// methods come from the branches' paymentMethods, surcharges and order / promo-code discounts are
// computed from the branch's rules, pre-order slots and tables come from the "preOrderSessions" and
// "tables" collections (a slot can be booked once), and the customer can be updated (PUT) and given
// OneSignal credentials.
package restserver

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicLong

internal fun Router.checkoutRoutes(data: DataStore) {
    val sequence = AtomicLong(1000)
    post("/api/v2/transactionsequences") {
        Response.json(linkedMapOf("sequenceID" to "T${sequence.incrementAndGet()}"))
    }

    get("/api/v2/paymentmethods") { req ->
        val branch = data.branch(wholeNumber(req.query, "branchID")) ?: throw ApiException(404, "Branch not found")
        Response.json(RecordFilter.list(records(branch["paymentMethods"]), req.query.filterKeys { it in setOf("channel", "paymentType") }))
    }

    // Zones of the branch whose postcode / outward code / city and area / radius / polygon holds the
    // address, by "type"; limit caps the answer.
    get("/api/v2/deliveryzones") { req ->
        val branch = data.branch(wholeNumber(req.query, "branchID")) ?: throw ApiException(404, "Branch not found")
        val q = req.query
        val zones = records(branch["deliveryZones"]).filter { zone ->
            when (q["type"]) {
                "ZIPCODE" -> same(zone["zipCode"], q["zipcode"])
                "ZIPCODE2" -> same(zone["firstPartZipCode"], outCode(q["zipcode2"]))
                "CITYAREA" -> same(zone["city"], q["city"]) && same(zone["area"], q["area"])
                "RADIUS" -> point(q)?.let { (lat, lng) ->
                    val km = distanceKm(lat, lng, num(branch["latitude"]), num(branch["longitude"]))
                    km <= num(zone["radius"])
                } ?: false
                "POLYGON" -> point(q)?.let { (lat, lng) -> inPolygon(lat, lng, records(zone["polygon"])) } ?: false
                else -> throw ApiException(400, "Unknown delivery zone type ${q["type"]}")
            }
        }
        Response.json(zones.take(q["limit"]?.toIntOrNull() ?: zones.size))
    }

    // surCharge = the payment method's surcharge (fixed, or percent of the amount when surchargeMode
    // is "PERCENT"), added to subTotal.
    post("/api/v2/paymentmethodrules/charge-surcharge") { req ->
        val body = req.jsonObject()
        val order = LinkedHashMap(body["customerOrder"] as? Record ?: throw ApiException(400, "customerOrder is required"))
        val methodId = asLong((body["paymentMethod"] as? Record)?.get("id"))
        val method = data.branch(asLong(order["branchId"]) ?: 0)?.let { records(it["paymentMethods"]) }
            ?.firstOrNull { asLong(it["id"]) == methodId } ?: throw ApiException(404, "Payment method $methodId not found")
        val amount = money(order["amount"])
        val rate = money(method["surcharge"])
        val surCharge = if (method["surchargeMode"] == "PERCENT") percent(amount, rate) else rate.setScale(2)
        order["surCharge"] = surCharge.toDouble()
        order["subTotal"] = money(order["subTotal"]).add(surCharge).toDouble()
        Response.json(order)
    }

    // orderDiscount = the best of the branch's orderDiscountRules for the order type ("ALL" for any)
    // whose minimumAmount the amount reaches: "PERCENT" of the amount or a fixed value.
    post("/api/v2/discounts/calculate-order-discount") { req ->
        val order = req.jsonObject()
        val amount = money(order["amount"])
        val discount = rules(data, order, "orderDiscountRules")
            .filter { amount >= money(it["minimumAmount"]) }
            .maxOfOrNull { value(it, amount) } ?: BigDecimal.ZERO.setScale(2)
        order["orderDiscount"] = discount.toDouble()
        order["subTotal"] = money(order["subTotal"]).subtract(discount).toDouble()
        Response.json(order)
    }

    // promoCodeDiscount from the branch's promoCodeDiscountRules whose promoCode matches (ignoring
    // case); an unknown code or one below its minimum gives 0.
    post("/api/v2/discounts/calculate-promocode-discount") { req ->
        val order = req.jsonObject()
        val amount = money(order["amount"])
        val discount = rules(data, order, "promoCodeDiscountRules")
            .filter { (it["promoCode"] as? String).equals(order["promoCode"] as? String, ignoreCase = true) }
            .filter { amount >= money(it["minimumAmount"]) }
            .maxOfOrNull { value(it, amount) } ?: BigDecimal.ZERO.setScale(2)
        order["promoCodeDiscount"] = discount.toDouble()
        order["subTotal"] = money(order["subTotal"]).subtract(discount).toDouble()
        Response.json(order)
    }

    // The branch's days for the order type, each with its slots that are not booked yet.
    get("/api/v2/preorderings") { req ->
        val branchId = wholeNumber(req.query, "branchID")
        Response.json(data.collection("preOrderSessions")
            .filter { asLong(it["branchId"]) == branchId && it["orderType"] == req.query["orderType"] }
            .map { session ->
                linkedMapOf("day" to session["day"], "date" to session["date"],
                    "preOrderTimeSlots" to records(session["preOrderTimeSlots"]).filter { it["bookedBy"] == null })
            })
    }

    // true when the slot (by dateAndTimeSlot) was free and is now the customer's; false when taken.
    post("/api/v2/preorderings/bookpreordertimeslot") { req ->
        val body = req.jsonObject()
        val wanted = (body["preOrderTimeSlot"] as? Record)?.get("dateAndTimeSlot")
        val slot = data.collection("preOrderSessions").flatMap { records(it["preOrderTimeSlots"]) }
            .firstOrNull { it["dateAndTimeSlot"] == wanted } ?: throw ApiException(404, "Time slot $wanted not found")
        synchronized(slot) {
            val free = slot["bookedBy"] == null || slot["bookedBy"] == body["customerID"]
            if (free) slot["bookedBy"] = body["customerID"]
            Response.json(free)
        }
    }

    get("/api/v1/tables") { req ->
        Response.json(RecordFilter.list(data.collection("tables"), req.query))
    }

    // Replaces the stored customer's fields with the body's (the password stays).
    put("/api/v2/customers") { req ->
        val body = req.jsonObject()
        val customer = data.customer(asLong(body["id"]) ?: 0) ?: throw ApiException(404, "Customer ${body["id"]} not found")
        body.remove("password")
        customer.putAll(body)
        Response.json(publicCustomer(customer))
    }

    post("/api/v2/onesignalcredentials") { req ->
        val body = req.jsonObject()
        val credentials = data.collection("oneSignalCredentials")
        body["id"] = credentials.size + 1L
        credentials.add(body)
        Response.json(body)
    }
}

@Suppress("UNCHECKED_CAST")
private fun records(value: Any?): List<Record> = (value as? List<*>)?.filterIsInstance<Map<*, *>>()?.map { it as Record } ?: emptyList()

private fun wholeNumber(query: Map<String, String>, name: String): Long =
    query[name]?.trim()?.toLongOrNull() ?: throw ApiException(400, "Query parameter '$name' must be a whole number")

private fun rules(data: DataStore, order: Record, key: String): List<Record> =
    records(data.branch(asLong(order["branchId"]) ?: 0)?.get(key))
        .filter { it["orderType"] == "ALL" || it["orderType"] == order["orderType"] }

private fun value(rule: Record, amount: BigDecimal): BigDecimal =
    if (rule["discountType"] == "PERCENT") percent(amount, money(rule["value"])) else money(rule["value"])

private fun money(value: Any?): BigDecimal = (value?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)

private fun percent(amount: BigDecimal, rate: BigDecimal): BigDecimal =
    amount.multiply(rate).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)

private fun num(value: Any?): Double = value?.toString()?.toDoubleOrNull() ?: 0.0

private fun same(a: Any?, b: String?): Boolean =
    a is String && b != null && a.replace(" ", "").equals(b.replace(" ", ""), ignoreCase = true)

/** "SW1A 1AA" gives "SW1A". */
internal fun outCode(postCode: String?): String? =
    postCode?.replace(" ", "")?.takeIf { it.length > 3 }?.dropLast(3)

private fun point(q: Map<String, String>): Pair<Double, Double>? {
    val lat = q["latitude"]?.trim()?.toDoubleOrNull() ?: return null
    val lng = q["longitude"]?.trim()?.toDoubleOrNull() ?: return null
    return lat to lng
}

private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
    return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
}

/** Ray casting over the polygon's {latitude, longitude} corners. */
private fun inPolygon(lat: Double, lng: Double, corners: List<Record>): Boolean {
    var inside = false
    for (i in corners.indices) {
        val a = corners[i]
        val b = corners[(i + corners.size - 1) % corners.size]
        val (ay, ax) = num(a["latitude"]) to num(a["longitude"])
        val (by, bx) = num(b["latitude"]) to num(b["longitude"])
        if ((ay > lat) != (by > lat) && lng < (bx - ax) * (lat - ay) / (by - ay) + ax) inside = !inside
    }
    return inside
}
