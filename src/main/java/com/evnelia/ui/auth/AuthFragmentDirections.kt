/*
 * Builds the NavDirections for the auth destination's actions, each one an action id with its
 * arguments bundled.
 */
package com.evnelia.ui.auth

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.evnelia.R

/**
 * The actions of the auth destination.
 */
class AuthFragmentDirections private constructor() {
  private class Action(override val actionId: Int, vararg args: Pair<String, Any?>) : NavDirections {
    /**
     * bundleOf turns the name and value pairs into the arguments Bundle once, when the action is
     * built.
     */
    override val arguments: Bundle = bundleOf(*args)
  }

  companion object {
    /** type 1 opens the terms and conditions. */
    fun actionToPrivacyTermsDetailFragment(type: Int): NavDirections =
        Action(R.id.action_to_privacyTermsDetailFragment, "type" to type)
  }
}
