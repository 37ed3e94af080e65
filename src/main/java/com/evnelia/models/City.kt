/*
 * Serializable city record with a required id and an optional country id and texts, all defaulting
 * to null.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class City(
        val id: Int,
        val city: String? = null,
        val countryID: Int? = null,
        val name1: String? = null,
        val name2: String? = null,
        val name3: String? = null
) : Serializable
