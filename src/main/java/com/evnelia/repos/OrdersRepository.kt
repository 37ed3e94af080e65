/*
 * Wraps the order, review, discount, surcharge, table and pre-order slot calls as LiveData. Each
 * method returns a new LiveData that runs on the IO dispatcher once observed, emits a loading
 * Resource with no data, then the single Resource from dataSource.fetch. Methods that build their
 * own query add optional keys only when the values are non-null. Pre-order slots take two calls:
 * bookPreOrderTimeSlot books a slot for the customer, and confirmPreOrderTimeSlot later checks
 * that the slot is still theirs.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.data.remote.getTablesRequest
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.Review
import com.evnelia.models.TableName
import com.evnelia.models.dto.BookPreOrderTimeSlotRequest
import com.evnelia.models.dto.ChargeSurchargeDTO
import com.evnelia.models.dto.ConfirmPreOrderTimeSlotRequest
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList

class OrdersRepository(private val dataSource: RemoteDataSource) {

  fun getCustomerOrder(id: Int): LiveData<Resource<CustomerOrder>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { getCustomerOrder(id) })
  }

  /**
   * Sends the caller's query map unchanged; the overload below builds one from a customer id.
   */
  fun getCustomerOrders(params: Map<String, String>): LiveData<Resource<List<CustomerOrder>>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { getCustomerOrders(params) })
      }

  fun createReview(review: Review): LiveData<Resource<Review>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { createReview(review) })
  }

  /**
   * The customer's orders; transId and serviceTapType narrow them when given.
   */
  fun getCustomerOrders(
      customerId: Int,
      transId: String? = null,
      serviceTapType: String? = null
  ): LiveData<Resource<List<CustomerOrder>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    val params = HashMap<String, String>()
    params["customerID"] = customerId.toString()
    // Absent filters leave their keys out, so with neither given only customerID narrows the list.
    transId?.let { params["transId"] = it }
    serviceTapType?.let { params["serviceTapType"] = it }
    emit(dataSource.fetch { getCustomerOrders(params) })
  }

  /**
   * The customer's latest order at the branch (a list of at most one).
   */
  fun getLastOrderDate(
      customerId: Int,
      branchId: Int,
      serviceTapType: String?
  ): LiveData<Resource<List<CustomerOrder>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    val params = HashMap<String, String>()
    params["customerID"] = customerId.toString()
    params["branchID"] = branchId.toString()
    serviceTapType?.let { params["serviceTapType"] = it }
    // Sorting newest first with a limit of one means the list's sole element, when present, is the
    // latest order.
    params["sort"] = "orderDate"
    params["order"] = "desc"
    params["limit"] = "1"
    emit(dataSource.fetch { getCustomerOrders(params) })
  }

  fun createCustomerOrder(customerOrder: CustomerOrder): LiveData<Resource<CustomerOrder>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { createCustomerOrder(customerOrder) })
      }

  /**
   * true when the slot is still the customer's; false when it has been taken.
   */
  fun confirmPreOrderTimeSlot(
      customerId: Int,
      preOrderTimeSlot: PreOrderTimeSlot
  ): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch {
      // Wraps the customer id and the slot in the request body that the service call takes.
      confirmPreOrderTimeSlot(ConfirmPreOrderTimeSlotRequest(customerId, preOrderTimeSlot))
    })
  }

  fun chargeSurcharge(customerOrder: CustomerOrder, paymentMethod: PaymentMethod): LiveData<Resource<CustomerOrder>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        // The DTO pairs the order with the payment method whose surcharge is charged; the reply is
        // the order as the server returns it.
        emit(dataSource.fetch { chargeSurcharge(ChargeSurchargeDTO(customerOrder, paymentMethod)) })
      }

  /**
   * Sends the whole order and yields the order as the server returns it;
   * calculatePromoCodeDiscounts follows the same pattern.
   */
  fun calculateDiscounts(customerOrder: CustomerOrder): LiveData<Resource<CustomerOrder>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { calculateDiscounts(customerOrder) })
      }

  fun calculatePromoCodeDiscounts(customerOrder: CustomerOrder): LiveData<Resource<CustomerOrder>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { calculatePromoCodeDiscounts(customerOrder) })
      }

  fun getPreOrderingTimes(branchId: Int, orderType: String): LiveData<Resource<List<PreOrderSession>>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        val params = HashMap<String, String>()
        params["branchID"] = branchId.toString()
        params["orderType"] = orderType
        emit(dataSource.fetch { getPreOrderingTimes(params) })
      }

  fun getTables(branchId: Int): LiveData<Resource<ArrayList<TableName>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    // Runs the getTablesRequest helper inside fetch's block, passing dataSource itself and the
    // branch id, instead of a single service method.
    emit(dataSource.fetch { getTablesRequest(dataSource, branchId) })
  }

  fun bookPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot): LiveData<Resource<Boolean>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        // The request pairs the customer id with the slot; confirmPreOrderTimeSlot later sends the
        // same pair to check that the booking still holds.
        emit(dataSource.fetch { bookPreOrderTimeSlot(BookPreOrderTimeSlotRequest(customerId, preOrderTimeSlot)) })
      }
}
