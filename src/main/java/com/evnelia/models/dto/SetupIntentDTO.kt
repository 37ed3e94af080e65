package com.evnelia.models.dto

import java.io.Serializable

/**
 * Asks for a setup intent that saves a card for the Stripe customer, for the app's card payment
 * method.
 */
class SetupIntentDTO(
    val stripeCustomerID: String? = null,
    val paymentMethodID: Int? = null
) : Serializable
