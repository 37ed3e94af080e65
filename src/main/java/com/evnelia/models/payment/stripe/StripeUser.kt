package com.evnelia.models.payment.stripe

import java.io.Serializable

/**
 * Links an app customer to a Stripe customer. id is set by the server.
 */
class StripeUser(
    val customerId: Int,
    val stripeCustomerId: String,
    val id: Int? = null
) : Serializable
