package com.evnelia.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * One basket line. purchaseSubTotal is the price of the whole line, quantity and options
 * included.
 */
class OrderItem(
    val orderItemId: String = "",
    val product: Product? = null,
    var quantity: Int = 0,
    var purchaseSubTotal: BigDecimal = BigDecimal.ZERO,
    val instructions: String? = null,
    val orderItemOptions: List<OrderItemOption>? = null
) : Serializable
