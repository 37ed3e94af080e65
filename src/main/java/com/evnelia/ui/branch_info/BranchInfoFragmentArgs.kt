/*
 * Reads the branch information screen's navigation argument back from a bundle, with branch id 0
 * when the key is absent.
 */
package com.evnelia.ui.branch_info

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Navigation arguments for the branch information screen.
 */
data class BranchInfoFragmentArgs(val branchId: Int = 0) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BranchInfoFragmentArgs =
            BranchInfoFragmentArgs(bundle.getInt("branchId", 0))
    }
}
