/*
 * Holds a nullable name and deliveryJobId, converted by FleetJsonAdapter.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Fleet(
    var name: String? = null,
    val deliveryJobId: Int? = null
): Serializable {}
