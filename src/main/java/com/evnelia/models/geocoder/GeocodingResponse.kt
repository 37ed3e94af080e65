package com.evnelia.models.geocoder

import java.io.Serializable

/**
 * The geocoding service's answer. status is for example "OK" or "ZERO_RESULTS".
 */
class GeocodingResponse(
    val status: String? = null,
    val error_message: String? = null,
    val results: List<GeocodingResult>? = null
) : Serializable
