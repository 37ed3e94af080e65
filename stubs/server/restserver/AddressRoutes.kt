// Stand-in for the company's REST server: the customer's delivery addresses, kept in the customer
// record's "addresses" (so they come with the customer).
package restserver

/**
 * Each address sits in its owner's "addresses" list; POST and PUT find that owner by the body's
 * customerId, while DELETE searches every customer for the id. A new id is one above the highest
 * anywhere, or 501 when none exist.
 */
internal fun Router.addressRoutes(data: DataStore) {
    get("/api/v2/addresses") { req ->
        val id = req.query["customerID"]?.toLongOrNull() ?: throw ApiException(400, "Query parameter 'customerID' must be a whole number")
        Response.json(addressesOf(data.customer(id) ?: throw ApiException(404, "Customer $id not found")))
    }

    post("/api/v2/addresses") { req ->
        val address = req.jsonObject()
        val customer = ownerOf(data, address)
        synchronized(data) {
            address["id"] = (data.customers.flatMap { addressesOf(it) }.mapNotNull { asLong(it["id"]) }.maxOrNull() ?: 500L) + 1
            customer["addresses"] = addressesOf(customer) + address
        }
        Response.json(address, status = 201)
    }

    put("/api/v2/addresses") { req ->
        val address = req.jsonObject()
        val customer = ownerOf(data, address)
        val id = asLong(address["id"])
        if (addressesOf(customer).none { asLong(it["id"]) == id }) throw ApiException(404, "Address $id not found")
        customer["addresses"] = addressesOf(customer).map { if (asLong(it["id"]) == id) address else it }
        Response.json(address)
    }

    delete("/api/v2/addresses/{id}") { req ->
        val id = req.longParam("id")
        val customer = data.customers.firstOrNull { c -> addressesOf(c).any { asLong(it["id"]) == id } }
            ?: throw ApiException(404, "Address $id not found")
        val address = addressesOf(customer).first { asLong(it["id"]) == id }
        customer["addresses"] = addressesOf(customer).filter { it !== address }
        Response.json(address)
    }
}

@Suppress("UNCHECKED_CAST")
private fun addressesOf(customer: Record): List<Record> =
    (customer["addresses"] as? List<*>)?.filterIsInstance<Map<*, *>>()?.map { it as Record } ?: emptyList()

private fun ownerOf(data: DataStore, address: Record): Record =
    data.customer(asLong(address["customerId"]) ?: 0) ?: throw ApiException(404, "Customer ${address["customerId"]} not found")
