// Stand-in for the Stripe Android SDK: a payment method (card) by its id.
package com.stripe.android.model

class PaymentMethod(val id: String?)
