/*
 * Reads the required page type for the terms detail screen from a Bundle.
 */
package com.evnelia.ui.terms

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Navigation arguments for the terms page: type 1 terms and conditions, 2 privacy policy,
 * 3 cookies policy.
 */
data class PrivacyTermsDetailFragmentArgs(
    val type: Int
) : NavArgs {
    companion object {
        /**
         * Throws IllegalArgumentException when "type" is missing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivacyTermsDetailFragmentArgs {
            bundle.classLoader = PrivacyTermsDetailFragmentArgs::class.java.classLoader
            // containsKey is checked because getInt gives 0 for an absent key, which would
            // otherwise pass silently as a type.
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException(
                        "Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // No range check is made here; PrivacyTermsFragment sends 1, 2 or 3.
            return PrivacyTermsDetailFragmentArgs(bundle.getInt("type"))
        }
    }
}
