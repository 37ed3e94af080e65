package com.evnelia.models.payment.checkout.model

import java.io.Serializable

/**
 * No member is read or set by the app yet.
 */
class Payment : Serializable
