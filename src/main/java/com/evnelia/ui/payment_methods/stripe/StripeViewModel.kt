/*
 * Gives the Stripe card screens their server calls, each handed straight to a branch, order or
 * payment repository. It keeps no state of its own. Every method returns the repository's LiveData
 * of Resource unchanged, so the calling screen observes loading, result and error on that
 * LiveData. Factory is how the screen obtains it with its three repositories.
 */
package com.evnelia.ui.payment_methods.stripe

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.Branch
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.dto.SetupIntentDTO
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.SetupIntent
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.PaymentRepository

class StripeViewModel(
    private val branchRepository: BranchRepository,
    private val ordersRepository: OrdersRepository,
    private val paymentRepository: PaymentRepository
) : BaseViewModel() {

    /**
     * The card is identified both by its Stripe id and by the app's payment method id. The
     * Resource carries no body (Void), so callers only look at its state.
     */
    fun deletePaymentMethod(stripePaymentMethodId: String, paymentMethodID: Int): LiveData<Resource<Void>> =
        paymentRepository.deleteStripePaymentMethod(stripePaymentMethodId, paymentMethodID)

    /**
     * Lists the Stripe customer's saved cards. paymentMethodId may be null and is passed on as it
     * is.
     */
    fun findPaymentMethods(
        stripeCustomerId: String,
        paymentMethodId: Int?
    ): LiveData<Resource<List<StripePaymentMethod>>> =
        paymentRepository.findStripePaymentMethods(stripeCustomerId, paymentMethodId)

    /**
     * Lets the payment screens reload the branch by id; noCache is passed on unchanged.
     */
    fun getBranch(id: Int, noCache: Boolean): LiveData<Resource<Branch>> =
        branchRepository.getBranch(id, noCache)

    /**
     * Confirms the chosen pre-order time slot for the customer before payment goes on; the Boolean
     * result comes from the repository.
     */
    fun confirmPreOrderTimeSlot(
        customerId: Int,
        preOrderTimeSlot: PreOrderTimeSlot
    ): LiveData<Resource<Boolean>> = ordersRepository.confirmPreOrderTimeSlot(customerId, preOrderTimeSlot)

    fun createPaymentIntent(paymentIntent: PaymentIntent): LiveData<Resource<PaymentIntent>> =
        paymentRepository.createPaymentIntent(paymentIntent)

    /**
     * The two values are wrapped in a SetupIntentDTO, the form the repository takes for creating a
     * setup intent.
     */
    fun createSetupIntent(stripeCustomerId: String, paymentMethodId: Int?): LiveData<Resource<SetupIntent>> =
        paymentRepository.createSetupIntent(SetupIntentDTO(stripeCustomerId, paymentMethodId))

    /**
     * Saves for the Stripe customer the card its setup intent confirmed.
     */
    fun saveCard(stripeCustomerId: String, paymentMethodId: Int): LiveData<Resource<StripePaymentMethod>> =
        paymentRepository.createStripePaymentMethod(stripeCustomerId, StripePaymentMethod(paymentMethodID = paymentMethodId))

    /**
     * The factory hands the same repositories to every StripeViewModel it creates. It ignores
     * modelClass, so it serves only requests for StripeViewModel.
     */
    class Factory(
        private val branchRepository: BranchRepository,
        private val ordersRepository: OrdersRepository,
        private val paymentRepository: PaymentRepository
    ) : ViewModelProvider.Factory {
        // The cast is unchecked because create returns a StripeViewModel whatever T is asked for.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            StripeViewModel(branchRepository, ordersRepository, paymentRepository) as T
    }
}
