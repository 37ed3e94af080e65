// Stand-in for the Stripe Android SDK: the payment intent as a confirmation left it.
package com.stripe.android

import com.stripe.android.model.PaymentIntent

/**
 * The SDK's class also carries an outcome code and a failure message.
 */
class PaymentIntentResult(val intent: PaymentIntent)
