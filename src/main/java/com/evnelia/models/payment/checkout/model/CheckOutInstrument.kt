package com.evnelia.models.payment.checkout.model

import java.io.Serializable

/**
 * A card saved with Checkout.com. No member is read or set by the app yet.
 */
class CheckOutInstrument : Serializable
