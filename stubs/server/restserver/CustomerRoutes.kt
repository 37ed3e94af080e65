// Stand-in for the company's REST server: customer endpoints (guest token, login, customer lookup,
// sign-up, profile and password changes, account deletion, password reset tokens, the registration
// e-mail) and OneSignal's players endpoint (e-mail/SMS subscriptions), which the run maps to this
// server.
package restserver

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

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

    // Sign-up: a new customer of the company; the e-mail must not be taken there.
    post("/api/v2/customers") { req ->
        val body = req.jsonObject()
        val companyId = companyIdOf(body)
        val email = (body["email"] as? String)?.trim()
        if (email.isNullOrEmpty() || (body["password"] as? String).isNullOrEmpty()) {
            throw ApiException(400, "email and password are required")
        }
        if (emailTaken(data, companyId, email, null)) return@post emailTakenResponse(req.path, email)
        val customer: Record = LinkedHashMap(body)
        synchronized(data) {
            customer["id"] = (data.customers.maxOfOrNull { asLong(it["id"]) ?: 0L } ?: 0L) + 1
            customer["email"] = email
            customer["registrationDate"] = LocalDateTime.now().format(DATE)
            data.customers += customer
        }
        Response.json(publicCustomer(customer), status = 201)
    }

    // Profile: the signed-in customer's fields as sent (not the password, id or registration date).
    put("/api/v2/customers") { req ->
        val body = req.jsonObject()
        val customer = ownCustomer(data, tokens, req, asLong(body["id"]))
        val email = (body["email"] as? String)?.trim()
        if (email != null && emailTaken(data, asLong(customer["companyId"]) ?: 0L, email, asLong(customer["id"]))) {
            return@put emailTakenResponse(req.path, email)
        }
        body.forEach { (k, v) -> if (k !in setOf("id", "password", "registrationDate", "companyId")) customer[k] = v }
        Response.json(publicCustomer(customer))
    }

    // Password change: the old password must be the customer's.
    patch("/api/v2/customers") { req ->
        val body = req.jsonObject()
        val customer = ownCustomer(data, tokens, req, asLong(body["id"]))
        if (customer["password"] != body["oldPassword"]) throw ApiException(400, "The current password is not correct")
        val newPassword = body["newPassword"] as? String
        if (newPassword.isNullOrEmpty()) throw ApiException(400, "newPassword is required")
        customer["password"] = newPassword
        Response(204, null)
    }

    // Account deletion, confirmed by the customer's password.
    add("DELETE", "/api/v1/customers") { req ->
        val body = req.jsonObject()
        val customer = ownCustomer(data, tokens, req, asLong(body["id"]))
        if (customer["password"] != body["password"]) throw ApiException(400, "The password is not correct")
        data.customers.remove(customer)
        Response(204, null)
    }

    // Forgot password: a reset token for the company's customer with that e-mail (the server mails
    // the link; here the token is kept in "customerPasswordResetTokens").
    post("/api/v2/customerpasswordresettokens") { req ->
        val body = req.jsonObject()
        val companyId = asLong(body["company"]) ?: throw ApiException(400, "company is required")
        val email = (body["email"] as? String)?.trim()
        val customer = data.customers.firstOrNull {
            (it["email"] as? String).equals(email, ignoreCase = true) && asLong(it["companyId"]) == companyId
        } ?: throw ApiException(404, "No customer with the e-mail $email")
        val tokens = data.collection("customerPasswordResetTokens")
        val token: Record = linkedMapOf(
            "id" to tokens.size + 1L,
            "customerId" to customer["id"],
            "token" to UUID.randomUUID().toString(),
            "createdDate" to LocalDateTime.now().format(DATE),
        )
        tokens += token
        Response.json(token, status = 201)
    }

    // The registration e-mail to a new customer (kept in "sentEmails").
    put("/rest/email-sender/send-registrationdetails") { req ->
        val body = req.jsonObject()
        val email = ((body["customer"] as? Map<*, *>)?.get("email") as? String)
            ?: throw ApiException(400, "customer.email is required")
        val mail: Record = linkedMapOf("type" to "registrationdetails", "to" to email, "locale" to body["locale"])
        data.collection("sentEmails") += mail
        Response.json(mail)
    }

    // OneSignal players (the app calls https://onesignal.com/api/v1/players/{id}): an e-mail or SMS
    // subscription's notification_types (-2 = unsubscribed), kept in "oneSignalPlayers". A player
    // the app's OneSignal SDK made but never changed here counts as subscribed.
    put("/api/v1/players/{id}", public = true) { req ->
        val body = req.jsonObject()
        val players = data.collection("oneSignalPlayers")
        val player = players.firstOrNull { it["id"] == req.pathParams["id"] }
            ?: linkedMapOf<String, Any?>("id" to req.pathParams["id"]).also { players += it }
        player["app_id"] = body["app_id"]
        player["notification_types"] = body["notification_types"]
        // OneSignal answers an edit of a player with the object {"success": true}, and this stub
        // answers with a bare true. It also keeps only app_id and notification_types from the body
        // and drops every other field.
        Response.json(true)
    }

    get("/api/v1/players/{id}", public = true) { req ->
        val player = data.collection("oneSignalPlayers").firstOrNull { it["id"] == req.pathParams["id"] }
        // OneSignal's view of a player returns the whole player record, and this stub returns only
        // id and invalid_identifier. Here, an id that was never stored comes back with
        // invalid_identifier false.
        Response.json(linkedMapOf("id" to req.pathParams["id"], "invalid_identifier" to (asLong(player?.get("notification_types")) == -2L)))
    }
}

private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

private fun emailTaken(data: DataStore, companyId: Long, email: String, exceptId: Long?): Boolean =
    data.customers.any {
        (it["email"] as? String)?.trim().equals(email, ignoreCase = true) &&
            asLong(it["companyId"]) == companyId && asLong(it["id"]) != exceptId
    }

/** The server's answer to a taken e-mail: the error JSON with a "detail" the app shows. */
private fun emailTakenResponse(path: String, email: String): Response {
    val error = Response.error(409, "Email already registered", path)
    val body = Json.parse(error.body!!) as Record
    body["detail"] = "The e-mail $email is already registered"
    return Response.json(body, status = 409)
}

/** The customer with this id, who must be the one the request's token was issued to. */
private fun ownCustomer(data: DataStore, tokens: Tokens, req: Request, id: Long?): Record {
    val customer = id?.let { data.customer(it) } ?: throw ApiException(404, "Customer $id not found")
    if (tokens.holder(req.token)?.customerId != id) throw ApiException(403, "Not this customer's session")
    return customer
}

private fun companyIdOf(body: Record): Long {
    if (body["companyId"] == null) throw ApiException(400, "companyId is required")
    return asLong(body["companyId"]) ?: throw ApiException(400, "companyId must be a whole number")
}
