package com.evnelia.models.payment.checkout.model

import java.io.Serializable

/**
 * A card saved with Checkout.com for the customer and the app's payment method: its scheme (e.g.
 * "Visa") and last four digits.
 */
class CheckOutInstrument(
    val id: Int = 0,
    val customerId: Int? = null,
    val paymentMethodID: Int? = null,
    val scheme: String? = null,
    val last4: String? = null
) : Serializable
