package com.evnelia.models

import java.io.Serializable

/**
 * No member is read or set by the app yet; the request's success is what counts.
 */
class CustomerPasswordResetToken : Serializable
