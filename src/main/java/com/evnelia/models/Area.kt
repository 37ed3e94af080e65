/*
 * Serializable area record with a required id and an optional city id and texts, all defaulting to
 * null.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Area(
        val id: Int,
        val area: String? = null,
        val cityID: Int? = null,
        val name1: String? = null,
        val name2: String? = null,
        val name3: String? = null
) : Serializable
