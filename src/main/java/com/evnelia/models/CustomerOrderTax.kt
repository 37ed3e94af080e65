package com.evnelia.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * A branch Tax applied to one order, with the amount charged.
 */
class CustomerOrderTax(
    val orderType: String? = null,
    val taxRule: String? = null,
    val taxLabel: String? = null,
    val rate: BigDecimal? = null,
    val taxAmount: BigDecimal? = null,
    val chargeMode: Int? = null,
    val customerOrderId: Int? = null
) : Serializable
