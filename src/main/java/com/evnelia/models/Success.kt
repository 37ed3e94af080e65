/*
 * Wraps one nullable flag that tells whether a server call succeeded.
 */
package com.evnelia.models

import java.io.Serializable

class Success(
    val successful: Boolean? = null
) : Serializable
