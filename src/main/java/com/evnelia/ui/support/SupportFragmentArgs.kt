/*
 * Reads the support screen's two optional arguments from a Bundle; each falls back to its default
 * when its key is absent.
 */
package com.evnelia.ui.support

import android.os.Bundle

import androidx.navigation.NavArgs

import com.evnelia.models.Branch

/**
 * Navigation arguments for support: viaMenuDrawer is true when the drawer opens it (MainActivity
 * puts only that key); an order screen passes false and the order's branch.
 */
data class SupportFragmentArgs(
    val viaMenuDrawer: Boolean = false,
    val branch: Branch? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportFragmentArgs {
            // Set first so the bundle can load the Branch class when it unpacks the stored branch.
            bundle.classLoader = SupportFragmentArgs::class.java.classLoader
            val __viaMenuDrawer: Boolean =
                if (bundle.containsKey("viaMenuDrawer")) bundle.getBoolean("viaMenuDrawer") else false
            // The branch is read with the untyped get and then cast. An absent key and a key
            // holding null both give null.
            val __branch: Branch? = if (bundle.containsKey("branch")) bundle.get("branch") as Branch? else null
            return SupportFragmentArgs(__viaMenuDrawer, __branch)
        }
    }
}
