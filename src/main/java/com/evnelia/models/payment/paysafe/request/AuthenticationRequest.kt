package com.evnelia.models.payment.paysafe.request

import java.io.Serializable

/**
 * No member is read or set by the app yet.
 */
class AuthenticationRequest : Serializable
