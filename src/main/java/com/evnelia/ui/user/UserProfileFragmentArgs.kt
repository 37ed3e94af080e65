/*
 * Packs and unpacks the profile screen's single isCheckout flag.
 */
package com.evnelia.ui.user

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * isCheckout: the profile was opened from checkout, so saving goes back there. The drawer opens
 * it without arguments (false).
 */
data class UserProfileFragmentArgs(
    val isCheckout: Boolean = false
) : NavArgs {
    /**
     * The flag is written under the same key that fromBundle reads, so a round trip keeps its
     * value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isCheckout", this.isCheckout)
        return result
    }

    companion object {
        /**
         * An absent key gives false, the same as the constructor default.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileFragmentArgs =
            UserProfileFragmentArgs(bundle.getBoolean("isCheckout", false))
    }
}
