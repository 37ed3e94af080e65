/*
 * Builds the NavDirections for each destination the order summary can move to. Each method pairs a
 * navigation action id with its arguments, and the private Action class turns those pairs into a
 * Bundle with bundleOf. Only the confirmation screen is handed off to MainNavigationDirections.
 * Argument names must match what each destination reads.
 */
package com.evnelia.ui.order_summary

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.evnelia.MainNavigationDirections
import com.evnelia.R
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot

/**
 * The order summary's ways on: the card screens (Stripe, Checkout.com), the order history and the
 * global order confirmation. Each argument goes into the bundle under its own name.
 */
class OrderSummaryFragmentDirections private constructor() {
  /**
   * Holds the action id and builds its arguments Bundle once, when the Action is created.
   */
  private class Action(override val actionId: Int, vararg args: Pair<String, Any?>) : NavDirections {
    /**
     * bundleOf picks the put method from each value's runtime type, and null values are stored as
     * null under their key.
     */
    override val arguments: Bundle = bundleOf(*args)
  }

  companion object {
    /**
     * Confirmation goes through the global action, so the same arguments reach it from any screen.
     */
    fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false
    ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch,
        customerOrder, customer, isSendOrder)

    fun actionToCardBookCheckOutFragment(
      paymentMethod: PaymentMethod?,
      customerOrder: CustomerOrder,
      customer: Customer,
      branch: Branch,
      preOrderTimeSlot: PreOrderTimeSlot?,
      positionSelect: Int = 0
    ): NavDirections = Action(R.id.action_to_cardBookCheckOutFragment,
        "paymentMethod" to paymentMethod, "customerOrder" to customerOrder, "customer" to customer,
        "branch" to branch, "preOrderTimeSlot" to preOrderTimeSlot, "positionSelect" to positionSelect)

    /**
     * Unlike the card-book screens, this one is given no customer or branch; fromCardBook defaults
     * to false.
     */
    fun actionToPayByCheckOutFragment(
      paymentMethod: PaymentMethod?,
      customerOrder: CustomerOrder,
      preOrderTimeSlot: PreOrderTimeSlot?,
      fromCardBook: Boolean = false
    ): NavDirections = Action(R.id.action_to_payByCheckOutFragment,
        "paymentMethod" to paymentMethod, "customerOrder" to customerOrder,
        "preOrderTimeSlot" to preOrderTimeSlot, "fromCardBook" to fromCardBook)

    /**
     * The Stripe customer id comes first, and positionSelect defaults to 0.
     */
    fun actionToCardBookStripeFragment(
      stripeCustomerId: String,
      paymentMethod: PaymentMethod?,
      customerOrder: CustomerOrder,
      customer: Customer,
      branch: Branch,
      preOrderTimeSlot: PreOrderTimeSlot?,
      positionSelect: Int = 0
    ): NavDirections = Action(R.id.action_to_cardBookStripeFragment,
        "stripeCustomerId" to stripeCustomerId, "paymentMethod" to paymentMethod,
        "customerOrder" to customerOrder, "customer" to customer, "branch" to branch,
        "preOrderTimeSlot" to preOrderTimeSlot, "positionSelect" to positionSelect)

    /**
     * Takes the same arguments as actionToCardBookStripeFragment and differs only in the
     * destination.
     */
    fun actionToAddCardStripeFragment(
      stripeCustomerId: String,
      paymentMethod: PaymentMethod?,
      customerOrder: CustomerOrder,
      customer: Customer,
      branch: Branch,
      preOrderTimeSlot: PreOrderTimeSlot?,
      positionSelect: Int = 0
    ): NavDirections = Action(R.id.action_to_addCardStripeFragment,
        "stripeCustomerId" to stripeCustomerId, "paymentMethod" to paymentMethod,
        "customerOrder" to customerOrder, "customer" to customer, "branch" to branch,
        "preOrderTimeSlot" to preOrderTimeSlot, "positionSelect" to positionSelect)

    /**
     * Carries no arguments, so its Bundle is empty.
     */
    fun actionToOrderHistoryFragment(): NavDirections = Action(R.id.action_to_orderHistoryFragment)
  }
}
