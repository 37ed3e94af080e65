package com.evnelia.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * An option chosen for an order line. parentOption is set when the option was chosen under
 * another option.
 */
class OrderItemOption(
    val option: Option? = null,
    val parentOption: Option? = null,
    val parentOptionGroup: OptionGroup? = null,
    var purchaseSubTotal: BigDecimal? = null,
    var quantity: Int = 0
) : Serializable
