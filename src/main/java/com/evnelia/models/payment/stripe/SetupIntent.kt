package com.evnelia.models.payment.stripe

import java.io.Serializable

/**
 * Stripe's setup intent for saving a card; clientSecret confirms it.
 */
class SetupIntent(
    val id: String? = null,
    val clientSecret: String? = null
) : Serializable
