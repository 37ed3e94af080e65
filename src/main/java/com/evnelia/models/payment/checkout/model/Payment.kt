package com.evnelia.models.payment.checkout.model

import java.io.Serializable

/**
 * A Checkout.com card payment of an order: amount in the currency's smallest unit, paid with a
 * saved instrument (instrumentID) or with the card entered (cardNumber, expiry, cvv). The server
 * answers with its id, status and whether it was approved.
 */
class Payment(
    val id: String? = null,
    val amount: String? = null,
    val currency: String? = null,
    val customerID: Int? = null,
    val customerOrderID: String? = null,
    val paymentMethodID: Int? = null,
    val instrumentID: Int? = null,
    val cardNumber: String? = null,
    val expiry: String? = null,
    val cvv: String? = null,
    val status: String? = null,
    val approved: Boolean = false
) : Serializable
