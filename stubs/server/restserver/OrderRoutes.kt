// Stand-in for the company's REST server: customer orders (one by id, the list filtered, sorted
// and paged by the query parameters), reviews, and the restaurant's side of an order: PATCH
// /restaurant/customerorders/{id} with the fields to change (e.g. {"orderConfirmationStatus":
// "ACCEPTED"} or a "deliveryJob"), as the restaurant's own system changes an order. Orders are
// the data collection "customerOrders", reviews the collection "reviews".
package restserver

internal fun Router.orderRoutes(data: DataStore) {
    get("/api/v2/customerorders") { req ->
        Response.json(RecordFilter.list(data.collection("customerOrders"), req.query))
    }

    get("/api/v2/customerorders/{id}") { req ->
        Response.json(order(data, req.longParam("id")))
    }

    // A review needs a score from 1 to 5 and an existing order; the order then carries it.
    post("/api/v2/reviews") { req ->
        val review = req.jsonObject()
        val score = asLong(review["score"])
        if (score == null || score !in 1..5) throw ApiException(400, "score must be a whole number from 1 to 5")
        val orderId = asLong(review["customerOrderId"]) ?: throw ApiException(400, "customerOrderId is required")
        order(data, orderId)
        val reviews = data.collection("reviews")
        val stored: Record = LinkedHashMap(review).apply { put("id", (reviews.mapNotNull { asLong(it["id"]) }.maxOrNull() ?: 0L) + 1) }
        reviews.add(stored)
        change(data, orderId, mapOf("review" to stored))
        Response.json(stored, 201)
    }

    patch("/restaurant/customerorders/{id}") { req ->
        Response.json(change(data, req.longParam("id"), req.jsonObject()))
    }
}

private fun order(data: DataStore, id: Long): Record =
    data.collection("customerOrders").firstOrNull { asLong(it["id"]) == id }
        ?: throw ApiException(404, "Customer order $id not found")

/** Replaces the stored order by a copy with the given fields set. */
private fun change(data: DataStore, id: Long, fields: Map<String, Any?>): Record {
    val orders = data.collection("customerOrders")
    synchronized(orders) {
        val changed: Record = LinkedHashMap(order(data, id)).apply { putAll(fields) }
        orders[orders.indexOfFirst { asLong(it["id"]) == id }] = changed
        return changed
    }
}
