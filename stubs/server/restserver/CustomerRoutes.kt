// Stand-in for the company's REST server: customer endpoints (guest token, login, customer lookup).
package restserver

internal fun Router.customerRoutes(data: DataStore, tokens: Tokens) {
    // Guest login: a token for a company that exists in the data.
    post("/api/v2/customers/temporary_token", public = true) { req ->
        val body = req.jsonObject()
        val companyId = companyIdOf(body)
        data.company(companyId) ?: throw ApiException(404, "Company $companyId not found")
        val token = tokens.issue(companyId, null)
        Response.json(linkedMapOf("token" to token), headers = mapOf("U-Token" to token))
    }

    // Login: email (ignoring case) + password of a customer of the given company.
    post("/api/v2/customers/authenticate", public = true) { req ->
        val body = req.jsonObject()
        val companyId = companyIdOf(body)
        val userName = (body["userName"] as? String)?.trim()
        val password = body["password"] as? String
        val customer = data.customers.firstOrNull {
            !userName.isNullOrEmpty() && password != null &&
                (it["email"] as? String)?.trim().equals(userName, ignoreCase = true) &&
                asLong(it["companyId"]) == companyId &&
                it["password"] == password
        } ?: throw ApiException(401, "Invalid user name or password")
        val token = tokens.issue(companyId, asLong(customer["id"]))
        Response.json(publicCustomer(customer), headers = mapOf("U-Token" to token))
    }

    get("/api/v2/customers/{id}") { req ->
        val id = req.longParam("id")
        val customer = data.customer(id) ?: throw ApiException(404, "Customer $id not found")
        Response.json(publicCustomer(customer))
    }
}

private fun companyIdOf(body: Record): Long {
    if (body["companyId"] == null) throw ApiException(400, "companyId is required")
    return asLong(body["companyId"]) ?: throw ApiException(400, "companyId must be a whole number")
}
