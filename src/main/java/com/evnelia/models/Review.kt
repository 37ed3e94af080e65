package com.evnelia.models

import java.io.Serializable

/**
 * No member is read or set by the app yet; an order without one has not been reviewed.
 */
class Review : Serializable
