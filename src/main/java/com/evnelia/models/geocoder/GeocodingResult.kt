/*
 * One geocoding match: whether it matched only in part, its geometry, and its address components,
 * read from snake_case JSON keys.
 */
package com.evnelia.models.geocoder

import com.squareup.moshi.Json
import java.io.Serializable

class GeocodingResult(
    @Json(name = "partial_match") val partialMatch: Boolean? = null,
    val geometry: Geometry? = null,
    @Json(name = "address_components") val addressComponents: List<AddressComponent>? = null
) : Serializable
