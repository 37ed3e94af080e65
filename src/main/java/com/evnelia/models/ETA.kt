/*
 * Holds pickup and dropoff texts plus a job id, all defaulting to null and JSON-mapped.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ETA(
    var pickup: String? = null,
    var pickupMinutes: String? = null,
    var dropoff: String? = null,
    var dropoffMinutes: String? = null,
    val deliveryJobId:Int? = null) : Serializable {}
