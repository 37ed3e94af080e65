/*
 * Serializable position record with three nullable properties that default to null, read and
 * written by LocationJsonAdapter.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Location(
    var latitude: Double? = null,
    var longitude: Double? = null,
    val driverId:Int? = null
) : Serializable
