package com.evnelia.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * An order above minimumFreeDelivery pays deliveryFee, any other pays lessThanFreeDeliveryCharge.
 */
class DeliveryZone(
    val city: String? = null,
    val area: String? = null,
    val zipCode: String? = null,
    val firstPartZipCode: String? = null,
    val minimumDelivery: BigDecimal = BigDecimal.ZERO,
    val deliveryFee: BigDecimal = BigDecimal.ZERO,
    val minimumFreeDelivery: BigDecimal = BigDecimal.ZERO,
    val lessThanFreeDeliveryCharge: BigDecimal = BigDecimal.ZERO
) : Serializable
