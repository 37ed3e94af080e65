// Stand-in for the Stripe Android SDK: a payment intent's id, status and last payment error.
package com.stripe.android.model

class PaymentIntent(
    val id: String?,
    val status: StripeIntent.Status?,
    val lastPaymentError: Error?
) : StripeIntent {
    class Error(val message: String?)
}
