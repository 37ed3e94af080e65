package com.evnelia.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * status is "ENABLED" when usable; the app offers channels 0 and 3 only.
 */
class PaymentMethod(
    val id: Int,
    val status: String? = null,
    val channel: Int? = null,
    val orderType: String? = null,
    val paymentType: String? = null,
    val minimumAmount: BigDecimal = BigDecimal.ZERO,
    val paymentMethodIntegration: PaymentMethodIntegration? = null
) : Serializable
