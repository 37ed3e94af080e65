/*
 * Serves branch, payment method, delivery zone and transaction sequence lookups as LiveData. Each
 * method returns a new LiveData that runs on the IO dispatcher once observed, emits a loading
 * Resource with no data, then one result Resource. Most methods go through dataSource.fetch.
 * getFirstBranch alone calls apiService through suspendApiCall, so that it can take one branch out
 * of the returned list. Where a method builds its own query map, it adds a key only when the value
 * is set.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.core.network.suspendApiCall
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.DeliveryZone
import com.evnelia.models.PaymentMethod
import com.evnelia.models.TransactionSequence
import kotlinx.coroutines.Dispatchers

class BranchRepository(private val dataSource: RemoteDataSource, private val prefs: AppPrefs) {

  /** The stored company. */
  fun getCompany(): Company? = prefs.company


  /**
   * noCache asks the server for a fresh copy; isSelectStore marks the request as the customer's
   * store choice in the X-Event-Type header.
   */
  fun getBranch(
      branchId: Int,
      noCache: Boolean = false,
      isSelectStore: Boolean = false
  ): LiveData<Resource<Branch>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    val params = HashMap<String, String>()
    // Only a true noCache adds the key; false leaves it out instead of sending false.
    if (noCache) params["noCache"] = "true"
    // SELECT_STORE goes in the event type only for a store choice; every other load sends an empty
    // value.
    emit(dataSource.fetch { getBranch(branchId, params, if (isSelectStore) "SELECT_STORE" else "") })
  }

  /**
   * The company's first active branch; success with no data when it has none.
   */
  fun getFirstBranch(companyId: Int): LiveData<Resource<Branch>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    val params = HashMap<String, String>()
    // Asks for the company's active branches starting at offset 0 with a limit of 1, so the list
    // holds at most one entry.
    params["companyID"] = companyId.toString()
    params["active"] = "1"
    params["offset"] = "0"
    params["limit"] = "1"
    // Calls the service directly instead of through fetch, so that the list can be reduced to its
    // first branch here.
    val response = suspendApiCall { dataSource.apiService.findBranches(params) }
    if (response.isSuccessful) {
      // firstOrNull gives null for an empty list or a missing body, and that still counts as
      // success with the response code.
      emit(Resource.success(response.body?.firstOrNull(), response.code))
    } else {
      emit(Resource.error(response))
    }
  }

  fun countBranches(filter: HashMap<String, String>): LiveData<Resource<Int>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { countBranches(filter) })
      }

  /**
   * isFilter marks a search narrowed by the customer's filters in the X-Event-Type header.
   */
  fun getBranches(
      params: HashMap<String, String>,
      isFilter: Boolean = false
  ): LiveData<Resource<List<Branch>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    // FILTER is sent only for a filtered search; otherwise the overload without an event type is
    // called.
    emit(dataSource.fetch { if (isFilter) findBranches(params, "FILTER") else findBranches(params) })
  }

  fun findBranchesByCompanyId(
      companyId: Int,
      excludeFields: String
  ): LiveData<Resource<List<Branch>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { findBranchesByCompanyId(companyId, excludeFields) })
  }

  fun findPaymentMethods(params: Map<String, String>): LiveData<Resource<List<PaymentMethod>>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { findPaymentMethods(params) })
      }

  fun getTransactionSequence(): LiveData<Resource<TransactionSequence>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { getTransactionSequence() })
  }

  /** The query names the zone lookup by the company's zone type; null values are left out. */
  fun findDeliveryZones(
      offset: Int, limit: Int, type: String, branchID: Int, latitude: String?, longitude: String?,
      zipcode: String?, city: String?, cityName1: String?, cityName2: String?, cityName3: String?,
      area: String?, areaName1: String?, areaName2: String?, areaName3: String?, zipcode2: String?
  ): LiveData<Resource<List<DeliveryZone>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    val params = HashMap<String, String>()
    // Pairs each query key with its value and skips null values. For example, with zipcode as the
    // only optional value given, the query has five keys: offset, limit, type, branchID and
    // zipcode.
    listOf("offset" to offset.toString(), "limit" to limit.toString(), "type" to type,
        "branchID" to branchID.toString(), "latitude" to latitude, "longitude" to longitude,
        "zipcode" to zipcode, "city" to city, "cityName1" to cityName1, "cityName2" to cityName2,
        "cityName3" to cityName3, "area" to area, "areaName1" to areaName1, "areaName2" to areaName2,
        "areaName3" to areaName3, "zipcode2" to zipcode2)
        .forEach { (key, value) -> value?.let { params[key] = it } }
    emit(dataSource.fetch { findDeliveryZones(params) })
  }
}
