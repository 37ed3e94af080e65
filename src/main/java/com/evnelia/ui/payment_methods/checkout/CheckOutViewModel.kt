package com.evnelia.ui.payment_methods.checkout

import androidx.lifecycle.LiveData
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.CustomerOrder
import com.evnelia.models.payment.checkout.model.Payment
import com.evnelia.repos.PaymentRepository
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Pays an order through Checkout.com: with a saved instrument, or with the card entered.
 */
class CheckOutViewModel(private val paymentRepository: PaymentRepository) : BaseViewModel() {

    /**
     * The amount is the order's subTotal in the currency's smallest unit, rounded half-even as for
     * Stripe (12.345 gives "1234").
     */
    fun pay(
        customerOrder: CustomerOrder,
        paymentMethodId: Int?,
        currency: String,
        instrumentId: Int? = null,
        cardNumber: String? = null,
        expiry: String? = null,
        cvv: String? = null
    ): LiveData<Resource<Payment>> = paymentRepository.requestCheckOutPayment(
        Payment(
            amount = customerOrder.subTotal!!.multiply(BigDecimal(100))
                .setScale(0, RoundingMode.HALF_EVEN).toBigInteger().toString(),
            currency = currency,
            customerID = customerOrder.customerId,
            customerOrderID = customerOrder.transId,
            paymentMethodID = paymentMethodId,
            instrumentID = instrumentId,
            cardNumber = cardNumber,
            expiry = expiry,
            cvv = cvv
        )
    )
}
