package com.evnelia.models.payment.paysafe

import java.io.Serializable

/**
 * No member is read or set by the app yet.
 */
class Card : Serializable
