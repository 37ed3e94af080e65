// Stand-in for the company's REST server: placing customer orders (OrderRoutes lists them),
// pre-order slot confirmation, the idempotency keys of earlier payments, and the card endpoints the
// server fronts for Stripe (Stripe users and customers, saved cards, setup and payment intents) and
// Checkout.com (saved instruments, payments). Everything is kept in the data collections named
// below. No card network is reached: a Checkout.com payment is declined unless a test called
// approveCardPayments() on the data; a Stripe payment intent is only created here (its confirmation
// is the Stripe SDK's, see stubs/sdk/com/stripe).
package restserver

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

internal fun Router.paymentRoutes(data: DataStore) {
    val orders = { data.collection("customerOrders") }

    // The order as posted, with a new id and its branch's name as location; the client sets its
    // status, transId and totals.
    post("/api/v2/customerorders") { req ->
        val order = req.jsonObject()
        if (asLong(order["customerId"]) == null) throw ApiException(400, "customerId is required")
        val branch = data.branch(asLong(order["branchId"]) ?: -1) ?: throw ApiException(400, "Unknown branchId")
        order["location"] = branch["name"]
        order["id"] = (orders().mapNotNull { asLong(it["id"]) }.maxOrNull() ?: 5000L) + 1
        orders().add(order)
        Response.json(order, status = 201)
    }

    // true and the slot is the customer's; false when another customer already holds that slot.
    post("/api/v2/preorderings/confirmpreordertimeslot") { req ->
        val body = req.jsonObject()
        val customerId = asLong(body["customerID"]) ?: throw ApiException(400, "customerID is required")
        val slot = (body["preOrderTimeSlot"] as? Map<*, *>)?.get("dateAndTimeSlot") as? String
            ?: throw ApiException(400, "preOrderTimeSlot.dateAndTimeSlot is required")
        val bookings = data.collection("preOrderBookings")
        val taken = bookings.any { it["dateAndTimeSlot"] == slot && asLong(it["customerId"]) != customerId }
        if (!taken && bookings.none { it["dateAndTimeSlot"] == slot }) {
            bookings.add(linkedMapOf("customerId" to customerId, "dateAndTimeSlot" to slot, "confirmed" to true))
        }
        Response.json(!taken)
    }

    get("/api/v2/idempotencykeys") { req ->
        Response.json(RecordFilter.list(data.collection("idempotencyKeys"), req.query))
    }

    // Stripe: the link between an app customer and a Stripe customer; null when there is none.
    get("/api/v2/stripeuser/{customerId}") { req ->
        val customerId = req.longParam("customerId")
        Response.json(data.collection("stripeUsers").firstOrNull { asLong(it["customerId"]) == customerId })
    }

    post("/api/v2/stripeuser") { req ->
        val user = req.jsonObject()
        if (asLong(user["customerId"]) == null || (user["stripeCustomerId"] as? String).isNullOrEmpty()) {
            throw ApiException(400, "customerId and stripeCustomerId are required")
        }
        user["id"] = data.collection("stripeUsers").size + 1L
        data.collection("stripeUsers").add(user)
        Response.json(user, status = 201)
    }

    post("/api/v2/stripe/customers") { req ->
        val customer = req.jsonObject()
        customer["id"] = "cus_" + (data.collection("stripeCustomers").size + 1)
        data.collection("stripeCustomers").add(customer)
        Response.json(customer, status = 201)
    }

    // The Stripe customer's saved cards, only those saved for paymentMethodID when it is given.
    get("/api/v2/stripe/customers/{stripeCustomerID}/paymentmethods") { req ->
        val stripeCustomerId = req.pathParams["stripeCustomerID"]
        Response.json(RecordFilter.list(
            data.collection("stripePaymentMethods").filter { it["stripeCustomerId"] == stripeCustomerId }, req.query))
    }

    // A card saved for the Stripe customer (after its setup intent), with a new id.
    post("/api/v2/stripe/customers/{stripeCustomerID}/paymentmethods") { req ->
        val card = req.jsonObject()
        if (asLong(card["paymentMethodID"]) == null) throw ApiException(400, "paymentMethodID is required")
        val cards = data.collection("stripePaymentMethods")
        card["id"] = "pm_" + (cards.size + 1) + "_" + UUID.randomUUID().toString().take(8)
        card["stripeCustomerId"] = req.pathParams["stripeCustomerID"]
        cards.add(card)
        Response.json(card, status = 201)
    }

    delete("/api/v2/stripe/paymentmethods/{stripePaymentMethodID}") { req ->
        val id = req.pathParams["stripePaymentMethodID"]
        if (!data.collection("stripePaymentMethods").removeIf { it["id"] == id }) {
            throw ApiException(404, "Payment method $id not found")
        }
        Response(204, null)
    }

    post("/api/v2/stripe/setupintents") { req ->
        val intent = req.jsonObject()
        val id = "seti_" + (data.collection("stripeSetupIntents").size + 1)
        intent["id"] = id
        intent["clientSecret"] = id + "_secret_" + UUID.randomUUID().toString().take(12)
        intent["status"] = "requires_payment_method"
        data.collection("stripeSetupIntents").add(intent)
        Response.json(intent, status = 201)
    }

    // A payment intent for a whole amount of the currency's smallest unit, awaiting confirmation.
    post("/api/v2/stripe/paymentintents") { req ->
        val intent = req.jsonObject()
        val amount = (intent["amount"] as? String)?.toLongOrNull()
        if (amount == null || amount <= 0) throw ApiException(400, "amount must be a whole number above 0")
        if ((intent["customerOrderID"] as? String).isNullOrEmpty()) throw ApiException(400, "customerOrderID is required")
        val id = "pi_" + (data.collection("stripePaymentIntents").size + 1)
        intent["id"] = id
        intent["clientSecret"] = id + "_secret_" + UUID.randomUUID().toString().take(12)
        intent["status"] = "requires_confirmation"
        data.collection("stripePaymentIntents").add(intent)
        Response.json(intent, status = 201)
    }

    // Checkout.com: the customer's saved instruments, only those of paymentMethodID when given.
    get("/api/v1/checkout/customers/{customerId}/instruments") { req ->
        val customerId = req.longParam("customerId")
        Response.json(RecordFilter.list(
            data.collection("checkOutInstruments").filter { asLong(it["customerId"]) == customerId }, req.query))
    }

    delete("/api/v1/checkout/customers/{customerId}/instruments/{id}") { req ->
        val id = req.longParam("id")
        if (!data.collection("checkOutInstruments").removeIf { asLong(it["id"]) == id }) {
            throw ApiException(404, "Instrument $id not found")
        }
        Response(204, null)
    }

    // Declined, unless card payments were approved; an approved payment leaves an idempotency key.
    post("/api/v1/checkout/payments") { req ->
        val payment = req.jsonObject()
        val approved = data.cardPaymentsApproved
        payment["id"] = "pay_" + (data.collection("checkOutPayments").size + 1)
        payment["approved"] = approved
        payment["status"] = if (approved) "Authorized" else "Declined"
        data.collection("checkOutPayments").add(payment)
        if (approved) {
            data.collection("idempotencyKeys").add(linkedMapOf(
                "customerId" to asLong(payment["customerID"]),
                "customerDateCreated" to LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))))
        }
        Response.json(payment, status = 201)
    }

    get("/api/v1/checkout/payments/{checkOutPaymentId}") { req ->
        val id = req.pathParams["checkOutPaymentId"]
        Response.json(data.collection("checkOutPayments").firstOrNull { it["id"] == id }
            ?: throw ApiException(404, "Payment $id not found"))
    }
}
