package com.evnelia.models.payment.stripe

import java.io.Serializable

/**
 * A saved card. id is Stripe's payment method id; paymentMethodID is the app's PaymentMethod id.
 */
class StripePaymentMethod(
    val id: String = "",
    val paymentMethodID: Int = 0
) : Serializable
