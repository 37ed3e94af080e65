// Stand-in for the Stripe Android SDK: what a payment confirmation pays (intent) and with what (card).
package com.stripe.android.model

class ConfirmPaymentIntentParams private constructor(
    val paymentMethodId: String,
    val clientSecret: String
) {
    companion object {
        fun createWithPaymentMethodId(
            paymentMethodId: String,
            clientSecret: String
        ) = ConfirmPaymentIntentParams(paymentMethodId, clientSecret)
    }
}
