/*
 * Gives the order screens one view model over a branch repository, an orders repository and the
 * stored prefs. The customer and company are read from prefs once, when the view model is built.
 * Each fetch or review returns a LiveData from a repository, and the calling screen observes it.
 */
package com.evnelia.ui.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.Review
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository

class OrdersViewModel(
    private val branchRepo: BranchRepository,
    private val ordersRepo: OrdersRepository,
    val prefs: AppPrefs
) : BaseViewModel() {
    /**
     * Nothing in this class sets loading; the screens show progress from each Resource's isLoading
     * instead.
     */
    val loading = MutableLiveData<Boolean>()

    /** The signed-in customer from prefs; no value when there is none. */
    val getCustomer: LiveData<Customer> = MutableLiveData<Customer>().apply { prefs.customer?.let { value = it } }

    /**
     * Filled only once, at construction, like getCustomer; it holds no value when prefs has no
     * company.
     */
    val getCompany: LiveData<Company> = MutableLiveData<Company>().apply { prefs.company?.let { value = it } }

    fun getBranch(id: Int): LiveData<Resource<Branch>> = branchRepo.getBranch(id)

    fun getCustomerOrder(id: Int): LiveData<Resource<CustomerOrder>> = ordersRepo.getCustomerOrder(id)

    /** The customer's orders, newest first. */
    fun getCustomerOrders(customerId: Int): LiveData<Resource<List<CustomerOrder>>> =
        ordersRepo.getCustomerOrders(mapOf("customerID" to "$customerId", "sort" to "orderDate", "order" to "desc"))

    fun createReview(review: Review): LiveData<Resource<Review>> = ordersRepo.createReview(review)
}
