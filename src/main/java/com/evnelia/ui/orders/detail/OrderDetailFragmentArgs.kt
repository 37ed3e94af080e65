/*
 * Holds the order detail screen's arguments and rebuilds them from a Bundle. It fails at once when
 * branch or order is missing, so the screen is never handed a null for either.
 */
package com.evnelia.ui.orders.detail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder

/**
 * Navigation arguments for the order detail. branch and customerOrder are required.
 */
data class OrderDetailFragmentArgs(
    val viaMenuDrawer: Boolean = false,
    val branch: Branch,
    val customerOrder: CustomerOrder,
    val customer: Customer? = null
) : NavArgs {
    companion object {
        /**
         * Throws IllegalArgumentException when "branch" or "customerOrder" is missing or null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            bundle.classLoader = OrderDetailFragmentArgs::class.java.classLoader
            // branch is checked before customerOrder, so when both are missing the error names
            // branch.
            val branch = requireNotNull(bundle.getSerializable("branch") as Branch?) {
                "Required argument \"branch\" is missing or null"
            }
            val customerOrder = requireNotNull(bundle.getSerializable("customerOrder") as CustomerOrder?) {
                "Required argument \"customerOrder\" is missing or null"
            }
            // A missing viaMenuDrawer reads as false and a missing customer as null, the same as
            // the constructor defaults.
            return OrderDetailFragmentArgs(bundle.getBoolean("viaMenuDrawer"), branch, customerOrder,
                bundle.getSerializable("customer") as Customer?)
        }
    }
}
