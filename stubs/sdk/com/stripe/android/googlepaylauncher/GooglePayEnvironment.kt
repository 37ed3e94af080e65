// Stand-in for Stripe's Google Pay environment names.
package com.stripe.android.googlepaylauncher

enum class GooglePayEnvironment {
    Production,
    Test
}
