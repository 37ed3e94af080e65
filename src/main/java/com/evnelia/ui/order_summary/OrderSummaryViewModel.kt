/*
 * Gives the order summary screen one object for all its server calls. Each method forwards to the
 * orders, branch or payment repository and returns that repository's LiveData of Resource
 * unchanged, so the loading, success and error states come from the repositories. It holds no
 * state of its own, and Factory builds it from the three repositories.
 */
package com.evnelia.ui.order_summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.Branch
import com.evnelia.models.CustomerOrder
import com.evnelia.models.IdempotencyKey
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.StripeCustomer
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.models.payment.stripe.StripeUser
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.PaymentRepository

class OrderSummaryViewModel(
    private val ordersRepository: OrdersRepository,
    private val branchRepository: BranchRepository,
    private val paymentRepository: PaymentRepository
) : BaseViewModel() {

    /**
     * transId and serviceTapType default to null and are passed through as they are.
     */
    fun getCustomerOrders(
        customerId: Int,
        transId: String? = null,
        serviceTapType: String? = null
    ): LiveData<Resource<List<CustomerOrder>>> =
        ordersRepository.getCustomerOrders(customerId, transId, serviceTapType)

    /**
     * The branch as the server has it now, not a cached copy.
     */
    fun getBranch(id: Int): LiveData<Resource<Branch>> = branchRepository.getBranch(id, true)

    /**
     * Sends the chosen slot for the customer; the Boolean result is whatever the repository
     * reports.
     */
    fun confirmPreOrderTimeSlot(
        customerId: Int,
        preOrderTimeSlot: PreOrderTimeSlot
    ): LiveData<Resource<Boolean>> = ordersRepository.confirmPreOrderTimeSlot(customerId, preOrderTimeSlot)

    fun createCustomerOrder(customerOrder: CustomerOrder): LiveData<Resource<CustomerOrder>> =
        ordersRepository.createCustomerOrder(customerOrder)

    /**
     * Returns a list of orders rather than a date, as the repository gives it; serviceTapType may
     * be null.
     */
    fun getLastOrderDate(
        customerId: Int,
        branchId: Int,
        serviceTapType: String?
    ): LiveData<Resource<List<CustomerOrder>>> =
        ordersRepository.getLastOrderDate(customerId, branchId, serviceTapType)

    fun findIdempotencyKeys(customerId: Int): LiveData<Resource<List<IdempotencyKey>>> =
        paymentRepository.findIdempotencyKeys(customerId)

    fun findCheckOutInstruments(
        customerId: Int,
        paymentMethodId: Int
    ): LiveData<Resource<List<CheckOutInstrument>>> =
        paymentRepository.findCheckOutInstruments(customerId, paymentMethodId)

    fun findStripeUserByCustomerID(customerId: Int): LiveData<Resource<StripeUser>> =
        paymentRepository.findStripeUserByCustomerID(customerId)

    fun findStripePaymentMethods(
        stripeCustomerId: String,
        paymentMethodId: Int
    ): LiveData<Resource<List<StripePaymentMethod>>> =
        paymentRepository.findStripePaymentMethods(stripeCustomerId, paymentMethodId)

    /**
     * Forwards to createStripeCustomer, so the name here differs from the repository's.
     */
    fun createCustomer(stripeCustomer: StripeCustomer): LiveData<Resource<StripeCustomer>> =
        paymentRepository.createStripeCustomer(stripeCustomer)

    fun createStripeUser(stripeUser: StripeUser): LiveData<Resource<StripeUser>> =
        paymentRepository.createStripeUser(stripeUser)

    fun createPaymentIntent(paymentIntent: PaymentIntent): LiveData<Resource<PaymentIntent>> =
        paymentRepository.createPaymentIntent(paymentIntent)

    /**
     * For callers that build the view model through ViewModelProvider.
     */
    class Factory(
        private val ordersRepository: OrdersRepository,
        private val branchRepository: BranchRepository,
        private val paymentRepository: PaymentRepository
    ) : ViewModelProvider.Factory {
        // modelClass is ignored and an OrderSummaryViewModel is always returned, so this factory
        // must only be asked for that class.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            OrderSummaryViewModel(ordersRepository, branchRepository, paymentRepository) as T
    }
}
