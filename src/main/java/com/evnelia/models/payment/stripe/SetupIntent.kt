package com.evnelia.models.payment.stripe

import java.io.Serializable

/**
 * No member is read or set by the app yet.
 */
class SetupIntent : Serializable
