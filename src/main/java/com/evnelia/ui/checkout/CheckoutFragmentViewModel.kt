/*
 * Holds the checkout screen's data requests and returns lifecycle-aware results. Three private
 * MutableLiveData triggers feed a switchMap each: payment-method parameters, a customer id and a
 * branch id. Posting a new trigger value makes the matching public LiveData drop its previous
 * repository query and observe a fresh one. The other methods call the branch, user, address or
 * orders repository directly and return that repository's result for the caller to observe. The
 * nested Factory lets a ViewModelProvider build the model with its repositories and preferences.
 */
package com.evnelia.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap

import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Address
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.DeliveryZone
import com.evnelia.models.OneSignalCredentials
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.UserRepository

class CheckoutFragmentViewModel(
        private val branchRepository: BranchRepository,
        private val userRepository: UserRepository,
        private val addressRepository: AddressRepository,
        private val ordersRepository: OrdersRepository,
        private val appPrefs: AppPrefs) : BaseViewModel() {

    /**
     * Trigger for paymentMethodList: each posted parameter map becomes the argument to
     * branchRepository.findPaymentMethods.
     */
    private val _paymentMethodList = MutableLiveData<HashMap<String, String>>()
    /**
     * switchMap keeps only the latest query attached, so an earlier request's result stops
     * reaching observers once new parameters are posted. Nothing is fetched until the first map
     * arrives.
     */
    val paymentMethodList: LiveData<Resource<List<PaymentMethod>>> = _paymentMethodList.switchMap {
        branchRepository.findPaymentMethods(it)
    }

    /**
     * A new customer id switches addresses over to addressRepository.getAddresses for that id.
     */
    private val _addresses = MutableLiveData<Int>()
    val addresses: LiveData<Resource<List<Address>>> = _addresses.switchMap {
        addressRepository.getAddresses(it)
    }

    /**
     * Branch id trigger for branch, with the same swap-on-new-value behaviour.
     */
    private val _branch = MutableLiveData<Int>()
    val branch: LiveData<Resource<Branch>> = _branch.switchMap { branchId ->
        branchRepository.getBranch(branchId)
    }

    /**
     * Builds the request map and posts it to the trigger instead of calling the repository, so
     * results arrive through paymentMethodList. For example, branchId 5 with channel "web" and no
     * paymentType posts {companyID=692, branchID=5, channel=web}.
     */
    fun getPaymentMethods(branchId: Int, orderType: String, channel: String? = null, paymentType: String? = null) {
        val params: HashMap<String, String> = HashMap()
        // companyID is a fixed value sent with every request. branchID is stringified because the
        // map holds only strings.
        params["companyID"] = "692"
        params["branchID"] = branchId.toString()
        // Optional filters are added only when non-null, so absent keys are left out rather than
        // sent empty.
        channel?.let { params["channel"] = it }
        paymentType?.let { params["paymentType"] = it }
        // postValue works off the main thread. If several posts happen before delivery, only the
        // last map reaches switchMap.
        _paymentMethodList.postValue(params)
    }

    /**
     * Returns the repository's LiveData directly, without going through the _addresses trigger, so
     * the caller must observe the returned object itself.
     */
    fun getAddresses(customerId: Int) = addressRepository.getAddresses(customerId)

    fun getBranch(id: Int) = branchRepository.getBranch(id)

    fun getTransactionSequence() = branchRepository.getTransactionSequence()

    fun chargeSurcharge(customerOrder: CustomerOrder, paymentMethod: PaymentMethod) = ordersRepository.chargeSurcharge(customerOrder, paymentMethod)
    fun calculateDiscounts(customerOrder: CustomerOrder) = ordersRepository.calculateDiscounts(customerOrder)
    fun calculatePromoCodeDiscounts(customerOrder: CustomerOrder) = ordersRepository.calculatePromoCodeDiscounts(customerOrder)

    fun getPreOrderingTimes(branchId: Int, orderType: String) = ordersRepository.getPreOrderingTimes(branchId, orderType)

    fun getTables(branchId: Int) = ordersRepository.getTables(branchId)

    fun bookPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot) = ordersRepository
            .bookPreOrderTimeSlot(customerId, preOrderTimeSlot)

    fun updateCustomer(customer: Customer) = userRepository.updateCustomer(customer)

    /**
     * Passes every argument through unchanged and in the same order. The optional location filters
     * default to null, so callers supply only the ones they have.
     */
    fun findDeliveryZones(
            offset: Int,
            limit: Int,
            type: String,
            branchID: Int,
            latitude: String?,
            longitude: String?,
            zipcode: String? = null,
            city: String? = null,
            cityName1: String? = null,
            cityName2: String? = null,
            cityName3: String? = null,
            area: String? = null,
            areaName1: String? = null,
            areaName2: String? = null,
            areaName3: String? = null,
            zipcode2: String? = null): LiveData<Resource<List<DeliveryZone>>> = branchRepository.findDeliveryZones(
            offset,
            limit,
            type,
            branchID,
            latitude,
            longitude,
            zipcode,
            city,
            cityName1,
            cityName2,
            cityName3,
            area,
            areaName1,
            areaName2,
            areaName3,
            zipcode2
    )

    fun createOneSignalCredentials(oneSignalCredentials: OneSignalCredentials) = userRepository.createOneSignalCredentials(oneSignalCredentials)

    class Factory(
            private val branchRepository: BranchRepository,
            private val userRepository: UserRepository,
            private val addressRepository: AddressRepository,
            private val ordersRepository: OrdersRepository,
            private val appPrefs: AppPrefs)
        : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not inspected: a CheckoutFragmentViewModel is built from the stored
            // dependencies and cast to T.
            return CheckoutFragmentViewModel(branchRepository, userRepository,
                addressRepository, ordersRepository, appPrefs) as T
        }
    }
}
