package com.evnelia.models.geocoder

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * types holds AddressComponentType values, the most specific first.
 */
class AddressComponent(
    @Json(name = "long_name") val longName: String? = null,
    val types: List<String> = emptyList()
) : Serializable
