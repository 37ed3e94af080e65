/*
 * Holds delivery status strings as compile-time constants, each value spelled exactly like its
 * name, for comparison with raw status text.
 */
package com.evnelia.utils

object DeliveryStatus  {
    const val DRIVER_EN_ROUTE_TO_PICKUP= "DRIVER_EN_ROUTE_TO_PICKUP"
    const val DRIVER_AT_PICKUP= "DRIVER_AT_PICKUP"
    const val DRIVER_DEPART_PICKUP= "DRIVER_DEPART_PICKUP"
    const val DRIVER_AT_DROPOFF= "DRIVER_AT_DROPOFF"
    const val SUCCESS= "SUCCESS"
    const val FAILED= "FAILED"
    const val IN_TRANSIT= "IN_TRANSIT"
}
