/*
 * Keeps basket lines in a list that is changed in place. value and itemCount are recomputed from
 * it on every read, so lines (2 units, 6.00) and (1 unit, 4.50) give 10.50 and 3, and an empty
 * cart gives zero for both.
 */
package com.evnelia.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * branchId is -1 while the cart belongs to no branch.
 */
class ShoppingCart : Serializable {
    val items: ArrayList<OrderItem> = ArrayList()
    var branchId: Int = -1

    /**
     * The sum of the lines' purchaseSubTotal.
     */
    val value: BigDecimal
        get() = items.fold(BigDecimal.ZERO) { sum, item -> sum.add(item.purchaseSubTotal) }

    /**
     * The number of units in the cart, the sum of the lines' quantity.
     */
    val itemCount: Int
        get() = items.sumOf { it.quantity }
}
