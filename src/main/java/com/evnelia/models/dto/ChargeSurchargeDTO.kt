package com.evnelia.models.dto

import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import java.io.Serializable

/**
 * The order and the payment method whose surcharge rule is charged on it.
 */
class ChargeSurchargeDTO(
    val customerOrder: CustomerOrder? = null,
    val paymentMethod: PaymentMethod? = null
) : Serializable
