/*
 * Holds one basket in memory, whose value is recomputed from its items on every read.
 */
package com.evnelia.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * The order being put together: its branch, lines, payment method and the order built at
 * checkout.
 */
class Basket : Serializable {
    var branch: Branch? = null
    /**
     * The list object is fixed and only its contents change. An empty list gives a value of zero.
     */
    val items: ArrayList<OrderItem> = ArrayList()
    var paymentMethod: PaymentMethod? = null
    var customerOrder: CustomerOrder? = null

    /**
     * The sum of the lines' purchaseSubTotal.
     */
    val value: BigDecimal
        get() = items.fold(BigDecimal.ZERO) { sum, item -> sum.add(item.purchaseSubTotal) }
}
