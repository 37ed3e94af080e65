/*
 * Both public functions go through addressAt, which asks the geocoder for one result and turns
 * every failure into null.
 */
package com.evnelia.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import java.io.IOException

/**
 * Reverse geocoding of map positions with the platform Geocoder. It blocks while the geocoder
 * answers; every function gives null when it finds nothing, has no service, or the position is
 * out of range.
 */
object GoogleApiUtils {

    /**
     * The first address line of the place at [latLng], e.g. "12 Camden High Street, London NW1 8AB, UK".
     */
    fun latLngToAddress(context: Context, latLng: LatLng): String? =
        addressAt(context, latLng)?.getAddressLine(0)

    /**
     * The postcode of the place at [latLng].
     */
    fun getPostCode(context: Context, latLng: LatLng): String? =
        addressAt(context, latLng)?.postalCode

    /**
     * The blocking form of getFromLocation is deprecated on newer API levels; it is still used
     * here for its direct return value.
     */
    @Suppress("DEPRECATION")
    private fun addressAt(context: Context, latLng: LatLng): Address? =
        try {
            // At most one result is asked for, and firstOrNull turns an empty or null list into
            // null.
            Geocoder(context).getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()
        } catch (e: IOException) {
            // An IOException means the geocoder service or the network failed.
            null
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException means the latitude or longitude is out of range.
            null
        }
}
