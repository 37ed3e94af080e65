package com.evnelia.models

import java.io.Serializable

/**
 * A record of an earlier card payment; customerDateCreated is shown to warn about paying twice.
 */
class IdempotencyKey(
    val customerDateCreated: String? = null
) : Serializable
