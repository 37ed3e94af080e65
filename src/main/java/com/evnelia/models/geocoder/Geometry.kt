/*
 * Wraps the location of a geocoding result, null when absent.
 */
package com.evnelia.models.geocoder

import java.io.Serializable

class Geometry(
    val location: GeoLocation? = null
) : Serializable
