/*
 * Holds the payment type strings a branch's payment methods are compared against, and maps each
 * type to its on-screen name.
 */
package com.evnelia.utils

import com.evnelia.R

/**
 * The payment types a branch's payment methods carry (paymentType) and their names on screen.
 */
object PaymentType {
    const val CARD = "CARD"
    const val CASH = "CASH"
    const val CARD_TERMINAL = "CARDTERMINAL"
    const val GOOGLE_PAY = "GOOGLE PAY"
    const val PAYPAL_UP = "PAYPAL UP"

    /**
     * Any other type shows as cash.
     */
    fun toStringResId(paymentType: String): Int {
        // Matching is exact and case-sensitive, so "card" or "GOOGLEPAY" fall through to cash,
        // just as CASH does.
        return when (paymentType) {
            CARD -> R.string.card
            CARD_TERMINAL -> R.string.card_terminal
            GOOGLE_PAY -> R.string.google_pay
            PAYPAL_UP -> R.string.paypal
            else -> R.string.cash
        }
    }
}
