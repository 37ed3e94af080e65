// Stand-in for the Stripe Android SDK: the statuses of a payment intent that the app tells apart.
package com.stripe.android.model

interface StripeIntent {
    /**
     * The SDK's enum also has RequiresAction, RequiresConfirmation, Processing and Canceled.
     */
    enum class Status {
        RequiresPaymentMethod,
        RequiresCapture,
        Succeeded
    }
}
