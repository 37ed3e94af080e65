/*
 * Holds the order confirmation screen's arguments and rebuilds them from a navigation Bundle. Only
 * the order is checked: a missing flag reads as false, and a missing branch or customer reads as
 * null.
 */
package com.evnelia.ui.orders.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder

/**
 * Navigation arguments for the order confirmation. customerOrder is required; the others default
 * as in MainNavigationDirections.actionToConfirmationFragment.
 */
data class OrderConfirmationFragmentArgs(
    val viaMenuDrawer: Boolean = false,
    val branch: Branch? = null,
    val customerOrder: CustomerOrder,
    val customer: Customer? = null,
    val isSendOrder: Boolean = false
) : NavArgs {
    companion object {
        /**
         * Throws IllegalArgumentException when "customerOrder" is missing or null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderConfirmationFragmentArgs {
            // The class loader is set before any read so that getSerializable can resolve the
            // app's model classes.
            bundle.classLoader = OrderConfirmationFragmentArgs::class.java.classLoader
            val customerOrder = requireNotNull(bundle.getSerializable("customerOrder") as CustomerOrder?) {
                "Required argument \"customerOrder\" is missing or null"
            }
            // getBoolean gives false for a missing key, which matches the constructor's defaults
            // for viaMenuDrawer and isSendOrder.
            return OrderConfirmationFragmentArgs(bundle.getBoolean("viaMenuDrawer"),
                bundle.getSerializable("branch") as Branch?, customerOrder,
                bundle.getSerializable("customer") as Customer?, bundle.getBoolean("isSendOrder"))
        }
    }
}
