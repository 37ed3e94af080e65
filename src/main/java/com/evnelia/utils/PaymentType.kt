package com.evnelia.utils

import com.evnelia.R

object PaymentType {
    /** The label of a payment type; an unknown type shows as card. */
    fun toStringResId(paymentType: String): Int = when (paymentType) {
        "CASH" -> R.string.cash
        "CARDTERMINAL" -> R.string.card_terminal
        "GOOGLE PAY" -> R.string.google_pay
        "PAYPAL UP" -> R.string.paypal
        else -> R.string.card
    }
}
