/*
 * Holds constants for address component types; only route is defined.
 */
package com.evnelia.models.geocoder

/**
 * Values of AddressComponent.types.
 */
object AddressComponentType {
    const val ROUTE = "route"
}
