/*
 * Gives the order detail screen its one way out, to support, by returning the global action's
 * NavDirections unchanged.
 */
package com.evnelia.ui.orders.detail

import androidx.navigation.NavDirections
import com.evnelia.MainNavigationDirections
import com.evnelia.models.Branch

/**
 * Cannot be instantiated. Forwards to the global action in MainNavigationDirections.
 */
class OrderDetailFragmentDirections private constructor() {
  companion object {
    fun actionToSupportFragment(viaMenuDrawer: Boolean = false, branch: Branch? = null): NavDirections =
        MainNavigationDirections.actionToSupportFragment(viaMenuDrawer, branch)
  }
}
