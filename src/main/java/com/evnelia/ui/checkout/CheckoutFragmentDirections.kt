/*
 * Builds the checkout screen's navigation actions as NavDirections, each holding an action id and
 * an argument Bundle. The private Action class turns its name-value pairs into the Bundle once,
 * when it is constructed. The companion functions fix each action's id and argument names, and the
 * class itself cannot be instantiated.
 */
package com.evnelia.ui.checkout

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.evnelia.R
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PreOrderTimeSlot

/**
 * The checkout screen's actions; each argument goes into the bundle under its own name.
 */
class CheckoutFragmentDirections private constructor() {
  private class Action(override val actionId: Int, vararg args: Pair<String, Any?>) : NavDirections {
    /**
     * Every pair becomes one bundle entry, so two pairs with the same name would leave only the
     * last value.
     */
    override val arguments: Bundle = bundleOf(*args)
  }

  companion object {
    fun actionToAddressListFragment(isCheckout: Boolean): NavDirections =
        Action(R.id.action_to_addressListFragment, "isCheckout" to isCheckout)

    fun actionToUserProfileFragment(isCheckout: Boolean): NavDirections =
        Action(R.id.action_to_userProfileFragment, "isCheckout" to isCheckout)

    fun actionToOrderSummaryFragment(
      customer: Customer,
      customerOrder: CustomerOrder,
      branch: Branch,
      preOrderTimeSlot: PreOrderTimeSlot?,
      isGooglePay: Boolean,
      isPaymentElement: Boolean
    ): NavDirections = Action(R.id.action_to_orderSummaryFragment, "customer" to customer,
        "customerOrder" to customerOrder, "branch" to branch, "preOrderTimeSlot" to preOrderTimeSlot,
        "isGooglePay" to isGooglePay, "isPaymentElement" to isPaymentElement)
  }
}
