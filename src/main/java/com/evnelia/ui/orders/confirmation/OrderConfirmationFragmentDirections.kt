/*
 * Lists the destinations that can be reached from the order confirmation screen. No factory builds
 * an action of its own; each returns the global action's NavDirections, so the arguments and their
 * defaults stay those of MainNavigationDirections.
 */
package com.evnelia.ui.orders.confirmation

import androidx.navigation.NavDirections
import com.evnelia.MainNavigationDirections
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder

/**
 * Cannot be instantiated. Each factory forwards to the matching global action in
 * MainNavigationDirections.
 */
class OrderConfirmationFragmentDirections private constructor() {
  companion object {
    fun actionToSupportFragment(viaMenuDrawer: Boolean = false, branch: Branch? = null): NavDirections =
        MainNavigationDirections.actionToSupportFragment(viaMenuDrawer, branch)

    /**
     * branch and customerOrder have no default here, unlike the support action, where branch may
     * be null.
     */
    fun actionToCreateReviewFragment(branch: Branch, customerOrder: CustomerOrder, customer: Customer? = null): NavDirections =
        MainNavigationDirections.actionToCreateReviewFragment(branch, customerOrder, customer)

    /**
     * viaMenuDrawer comes first and has a default, so a caller that leaves it out must pass the
     * later arguments by name.
     */
    fun actionToOrderDetailFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch,
      customerOrder: CustomerOrder,
      customer: Customer? = null
    ): NavDirections = MainNavigationDirections.actionToOrderDetailFragment(viaMenuDrawer, branch,
        customerOrder, customer)

    fun actionToOrderHistoryFragment(): NavDirections =
        MainNavigationDirections.actionToOrderHistoryFragment()
  }
}
