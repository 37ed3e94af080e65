// Stand-in for the Stripe Android SDK: the publishable key (and connected account) set at init.
package com.stripe.android

import android.content.Context

class PaymentConfiguration private constructor(
    val publishableKey: String,
    val stripeAccountId: String?
) {
    companion object {
        private var instance: PaymentConfiguration? = null

        fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {
            // This is kept in memory only; Stripe also saves it in shared preferences.
            instance = PaymentConfiguration(publishableKey, stripeAccountId)
        }

        /** Throws IllegalStateException before init, as the SDK does. */
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized")
    }
}
