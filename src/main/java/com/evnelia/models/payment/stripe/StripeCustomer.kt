/*
 * Carries the email and app payment method id used to create a Stripe customer.
 */
package com.evnelia.models.payment.stripe

import java.io.Serializable

/**
 * id is Stripe's customer id, set by the server.
 */
class StripeCustomer : Serializable {
    var email: String? = null
    var paymentMethodID: Int? = null
    var id: String? = null
}
