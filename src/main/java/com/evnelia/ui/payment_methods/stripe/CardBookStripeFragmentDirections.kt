/*
 * Builds the NavDirections the card book screen navigates with. It defines no actions of its own
 * and hands each call to the order summary's or the main graph's directions, so both screens reach
 * the same destinations with the same argument sets.
 */
package com.evnelia.ui.payment_methods.stripe

import androidx.navigation.NavDirections
import com.evnelia.MainNavigationDirections
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.ui.order_summary.OrderSummaryFragmentDirections

/**
 * The card book's ways on: add a card (same arguments as the card book) and the global order
 * confirmation.
 */
class CardBookStripeFragmentDirections private constructor() {
  companion object {
    /**
     * This reuses the order summary's add-card action, so the destination and bundle keys are
     * defined there. The card book passes its own arguments along unchanged.
     */
    fun actionToAddCardStripeFragment(
      stripeCustomerId: String,
      paymentMethod: PaymentMethod?,
      customerOrder: CustomerOrder,
      customer: Customer,
      branch: Branch,
      preOrderTimeSlot: PreOrderTimeSlot?,
      positionSelect: Int = 0
    ): NavDirections = OrderSummaryFragmentDirections.actionToAddCardStripeFragment(stripeCustomerId,
        paymentMethod, customerOrder, customer, branch, preOrderTimeSlot, positionSelect)

    /**
     * Passes all five values through unchanged; only customerOrder has no default here.
     */
    fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false
    ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch,
        customerOrder, customer, isSendOrder)
  }
}
