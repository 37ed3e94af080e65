/*
 * Rebuilds the Stripe card screens' arguments from a navigation Bundle: each key maps to one
 * constructor parameter, and the required ones fail fast when absent, so the screen never starts
 * with a partial order.
 */
package com.evnelia.ui.payment_methods.stripe

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.ui.order_summary.OrderSummaryFragmentArgs

/**
 * Navigation arguments of the Stripe card screens (card book and add card): the Stripe customer,
 * the app's card payment method and the order being paid. positionSelect is the card selected
 * first.
 */
data class CardBookStripeFragmentArgs(
    val stripeCustomerId: String,
    val paymentMethod: PaymentMethod?,
    val customerOrder: CustomerOrder,
    val customer: Customer,
    val branch: Branch,
    val preOrderTimeSlot: PreOrderTimeSlot?,
    val positionSelect: Int = 0
) : NavArgs {
    companion object {
        /**
         * Throws IllegalArgumentException when a required argument is missing or null.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CardBookStripeFragmentArgs {
            // The class loader is set before any getSerializable call so that the bundle can load
            // the app's model classes when it unpacks them.
            bundle.classLoader = CardBookStripeFragmentArgs::class.java.classLoader
            // The argument order matches the constructor. paymentMethod and preOrderTimeSlot stay
            // null when absent, and positionSelect falls back to 0. customerOrder, customer and
            // branch go through the same required helper the order summary's arguments use.
            return CardBookStripeFragmentArgs(
                bundle.getString("stripeCustomerId")
                    ?: throw IllegalArgumentException("Required argument \"stripeCustomerId\" is missing or null."),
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
