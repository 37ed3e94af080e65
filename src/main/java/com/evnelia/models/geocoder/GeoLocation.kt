/*
 * Holds a latitude and longitude pair, each defaulting to 0.0.
 */
package com.evnelia.models.geocoder

import java.io.Serializable

class GeoLocation(
    val lat: Double = 0.0,
    val lng: Double = 0.0
) : Serializable
