/*
 * Moves the order summary's arguments through a Bundle. toBundle stores each object as a
 * serializable and each flag as a boolean, and fromBundle reads the same keys back, using required
 * for the three mandatory objects.
 */
package com.evnelia.ui.order_summary

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PreOrderTimeSlot

/**
 * Navigation arguments for the order summary, as checkout passes them. customer, customerOrder and
 * branch are required; preOrderTimeSlot is null for an order for now.
 */
data class OrderSummaryFragmentArgs(
    val customer: Customer,
    val customerOrder: CustomerOrder,
    val branch: Branch,
    val preOrderTimeSlot: PreOrderTimeSlot? = null,
    val isGooglePay: Boolean = false,
    val isPaymentElement: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("customer", customer)
        result.putSerializable("customerOrder", customerOrder)
        result.putSerializable("branch", branch)
        // A null time slot is still written, so the key is present and fromBundle reads it back as
        // null.
        result.putSerializable("preOrderTimeSlot", preOrderTimeSlot)
        result.putBoolean("isGooglePay", isGooglePay)
        result.putBoolean("isPaymentElement", isPaymentElement)
        return result
    }

    companion object {
        /**
         * Throws IllegalArgumentException when a required argument is missing or null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderSummaryFragmentArgs {
            bundle.classLoader = OrderSummaryFragmentArgs::class.java.classLoader
            // Absent flags default to false and an absent time slot to null, so a Bundle holding
            // only the three required keys is accepted.
            return OrderSummaryFragmentArgs(
                required(bundle, "customer"),
                required(bundle, "customerOrder"),
                required(bundle, "branch"),
                bundle.getSerializable("preOrderTimeSlot") as PreOrderTimeSlot?,
                bundle.getBoolean("isGooglePay", false),
                bundle.getBoolean("isPaymentElement", false)
            )
        }

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        internal fun <T> required(bundle: Bundle, name: String): T =
            bundle.getSerializable(name) as T?
                ?: throw IllegalArgumentException("Required argument \"$name\" is missing or null.")
    }
}
