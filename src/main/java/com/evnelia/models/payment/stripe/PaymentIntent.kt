/*
 * Serves as both request and reply for a Stripe payment. It links the app's customer, order and
 * payment method ids with Stripe's customer and payment method ids. Every field is a nullable var,
 * so the request and the reply fill different ones.
 */
package com.evnelia.models.payment.stripe

import java.io.Serializable

/**
 * amount is a whole number of the currency's smallest unit, as a string. clientSecret comes back
 * from the server and confirms the payment with Stripe.
 */
class PaymentIntent : Serializable {
    var amount: String? = null
    var date: String? = null
    var paymentMethodID: Int? = null
    var customerID: Int? = null
    var customerOrderID: String? = null
    var stripeCustomerID: String? = null
    var stripePaymentMethod: String? = null
    var clientSecret: String? = null
}
