/*
 * Defines the argument sets of the two Checkout.com screens and rebuilds each from a Bundle.
 * Required values are read through OrderSummaryFragmentArgs.required. The payment method and the
 * pre-order slot read as null when absent, and the int and the flag fall back to 0 and false.
 */
package com.evnelia.ui.payment_methods.checkout

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.ui.order_summary.OrderSummaryFragmentArgs

/**
 * Navigation arguments of the Checkout.com card book, as the order summary passes them.
 */
data class CardBookCheckOutFragmentArgs(
    val paymentMethod: PaymentMethod?,
    val customerOrder: CustomerOrder,
    val customer: Customer,
    val branch: Branch,
    val preOrderTimeSlot: PreOrderTimeSlot?,
    val positionSelect: Int = 0
) : NavArgs {
    companion object {
        /**
         * Reads with the untyped getSerializable, which is deprecated, so the warning is
         * suppressed.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CardBookCheckOutFragmentArgs {
            // The class loader is set first so that the serialized model classes can be resolved.
            bundle.classLoader = CardBookCheckOutFragmentArgs::class.java.classLoader
            // Values are read in constructor order. positionSelect is 0 when the key is absent.
            return CardBookCheckOutFragmentArgs(
                bundle.getSerializable("paymentMethod") as PaymentMethod?,
                OrderSummaryFragmentArgs.required(bundle, "customerOrder"),
                OrderSummaryFragmentArgs.required(bundle, "customer"),
                OrderSummaryFragmentArgs.required(bundle, "branch"),
                bundle.getSerializable("preOrderTimeSlot") as PreOrderTimeSlot?,
                bundle.getInt("positionSelect", 0)
            )
        }
    }
}

/**
 * Navigation arguments of the Checkout.com card entry. fromCardBook is true when it was opened from
 * the card book's "add card".
 */
data class PayByCheckOutFragmentArgs(
    val paymentMethod: PaymentMethod?,
    val customerOrder: CustomerOrder,
    val preOrderTimeSlot: PreOrderTimeSlot?,
    val fromCardBook: Boolean = false
) : NavArgs {
    /**
     * Only the order is required here. Customer and branch are not part of this set, so the card
     * entry screen takes them from mainViewModel.
     */
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PayByCheckOutFragmentArgs {
            // The class loader is set before reading, as in the card book's arguments.
            bundle.classLoader = PayByCheckOutFragmentArgs::class.java.classLoader
            // fromCardBook is false when absent, which means the screen was opened directly from
            // the order summary.
            return PayByCheckOutFragmentArgs(
                bundle.getSerializable("paymentMethod") as PaymentMethod?,
                OrderSummaryFragmentArgs.required(bundle, "customerOrder"),
                bundle.getSerializable("preOrderTimeSlot") as PreOrderTimeSlot?,
                bundle.getBoolean("fromCardBook", false)
            )
        }
    }
}
