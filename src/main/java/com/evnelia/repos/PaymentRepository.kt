/*
 * Every method returns a new LiveData that runs on the IO dispatcher once observed, emits a
 * loading Resource with no data, then one result. All methods except findStripeUserByCustomerID
 * pass their call through dataSource.fetch. That one calls apiService directly and parses the body
 * itself, so an empty body counts as success with no user. The Stripe user links the app's
 * customer id to a Stripe customer id, the string that findStripePaymentMethods and
 * createStripePaymentMethod take. The integer payment method ids refer to the app's own
 * PaymentMethod.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.Json
import com.evnelia.core.network.result.Resource
import com.evnelia.core.network.suspendApiCall
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.IdempotencyKey
import com.evnelia.models.dto.SetupIntentDTO
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.models.payment.checkout.model.Payment
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.SetupIntent
import com.evnelia.models.payment.stripe.StripeCustomer
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.models.payment.stripe.StripeUser
import kotlinx.coroutines.Dispatchers

/**
 * Card payments through the company's server: Stripe (users, customers, saved cards, payment
 * intents), Checkout.com (saved instruments) and the idempotency keys of earlier payments.
 */
class PaymentRepository(private val dataSource: RemoteDataSource) {

  fun findIdempotencyKeys(customerId: Int): LiveData<Resource<List<IdempotencyKey>>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { findIdempotencyKeys(customerId) })
      }

  fun findCheckOutInstruments(
      customerId: Int,
      paymentMethodId: Int
  ): LiveData<Resource<List<CheckOutInstrument>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    // Lists the Checkout.com instruments saved for this customer and this app payment method.
    emit(dataSource.fetch { findCheckOutInstrumentsByCustomerId(customerId, paymentMethodId) })
  }

  /**
   * The customer's Stripe user; success with no data when the customer has none.
   */
  fun findStripeUserByCustomerID(customerId: Int): LiveData<Resource<StripeUser>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        // Bypasses fetch so the raw body can be checked before it is parsed.
        val response = suspendApiCall { dataSource.apiService.findStripeUserByCustomerID(customerId) }
        if (response.isSuccessful) {
          // Reads the body as text once; use closes it afterwards, even if reading throws.
          val body = response.body?.use { it.string() }
          // A null or blank body gives a null user without reaching Moshi; otherwise the shared
          // adapter parses the text into a StripeUser.
          val user = body?.takeIf { it.isNotBlank() }
              ?.let { Json.moshi.adapter(StripeUser::class.java).fromJson(it) }
          emit(Resource.success(user, response.code))
        } else {
          // A non-success code becomes an error Resource built from the response.
          emit(Resource.error(response))
        }
      }

  /**
   * paymentMethodId, when given, is the app's payment method the cards were saved for.
   */
  fun findStripePaymentMethods(
      stripeCustomerId: String,
      paymentMethodId: Int?
  ): LiveData<Resource<List<StripePaymentMethod>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    val params = HashMap<String, String>()
    // The filter key is added only when an id is given; with null the query map stays empty.
    paymentMethodId?.let { params["paymentMethodID"] = it.toString() }
    emit(dataSource.fetch { findStripePaymentMethods(stripeCustomerId, params) })
  }

  /**
   * Both ids are needed: Stripe's payment method id and the app payment method it was saved under.
   * No data comes back (Void).
   */
  fun deleteStripePaymentMethod(
      stripePaymentMethodId: String,
      paymentMethodId: Int
  ): LiveData<Resource<Void>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { deleteStripePaymentMethod(stripePaymentMethodId, paymentMethodId) })
  }

  fun createStripeCustomer(stripeCustomer: StripeCustomer): LiveData<Resource<StripeCustomer>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { createStripeCustomer(stripeCustomer) })
      }

  fun createStripeUser(stripeUser: StripeUser): LiveData<Resource<StripeUser>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { createStripeUser(stripeUser) })
      }

  fun createPaymentIntent(paymentIntent: PaymentIntent): LiveData<Resource<PaymentIntent>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { createStripePaymentIntent(paymentIntent) })
      }

  fun createSetupIntent(setupIntentDTO: SetupIntentDTO): LiveData<Resource<SetupIntent>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { createStripeSetupIntent(setupIntentDTO) })
      }

  /**
   * Takes the Stripe customer id separately from the StripePaymentMethod, which holds only the
   * method's own two ids.
   */
  fun createStripePaymentMethod(
      stripeCustomerId: String,
      stripePaymentMethod: StripePaymentMethod
  ): LiveData<Resource<StripePaymentMethod>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { createStripePaymentMethod(stripeCustomerId, stripePaymentMethod) })
  }

  fun requestCheckOutPayment(payment: Payment): LiveData<Resource<Payment>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { requestPayment(payment) })
  }
}
