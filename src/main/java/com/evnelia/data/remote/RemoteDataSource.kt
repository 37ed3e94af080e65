/*
 * Turns ApiService calls into Resources: each public method builds its query values and runs the
 * call through fetch, which wraps it in suspendApiCall and maps the outcome to Resource.success
 * with the HTTP code or to Resource.error.
 */
package com.evnelia.data.remote

import com.evnelia.core.network.result.Resource
import com.evnelia.core.network.suspendApiCall
import com.evnelia.models.Area
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.City
import com.evnelia.models.Customer
import com.google.android.gms.maps.model.LatLng
import retrofit2.Response

class RemoteDataSource(val apiService: ApiService) {

    /**
     * Runs one ApiService call and turns its answer into a success or an error Resource.
     */
    suspend fun <T> fetch(call: suspend ApiService.() -> Response<T>): Resource<T> {
        val response = suspendApiCall { apiService.call() }
        // Any 2xx counts as success even when the body is null, so a success Resource may carry
        // null data; a non-2xx answer or an IOException goes to Resource.error.
        return if (response.isSuccessful) Resource.success(response.body, response.code)
        else Resource.error(response)
    }

    suspend fun getBusinessCategories(
        companyId: Int,
        deliveryZoneType: String,
        gpsData: LatLng?
    ): Resource<List<BusinessCategory>> = fetch {
        // Inside fetch the ApiService receiver is innermost, so same-named calls in these lambdas
        // resolve to ApiService's methods; here the LatLng is split into two strings, and a null
        // gpsData sends both as null.
        getBusinessCategories(
            companyId, deliveryZoneType, gpsData?.latitude?.toString(), gpsData?.longitude?.toString()
        )
    }

    /**
     * Null coordinates are left out of the query.
     */
    suspend fun getBusinessSubCategories(
        companyId: Int,
        latitude: Double?,
        longitude: Double?,
        businessCategoryId: Int,
        deliveryZoneType: String,
        branchId: Int
    ): Resource<List<BusinessSubCategory>> {
        val params = HashMap<String, String>()
        params["companyID"] = companyId.toString()
        // Example: latitude null and longitude 2.5 give a map with longitude but no latitude; the
        // ids are always present, 0 included.
        latitude?.let { params["latitude"] = it.toString() }
        longitude?.let { params["longitude"] = it.toString() }
        params["businessCategoryID"] = businessCategoryId.toString()
        params["type"] = deliveryZoneType
        params["branchID"] = branchId.toString()
        return fetch { getBusinessSubCategories(params) }
    }

    suspend fun getCitiesFromCountryAndCompany(countryID: Int, companyId: Int): Resource<List<City>> =
        fetch { getCitiesFromCountryAndCompany(countryID, companyId) }

    suspend fun getAreasFromCompanyAndCity(companyId: Int, cityId: Int): Resource<List<Area>> =
        fetch { getAreasFromCompanyAndCity(companyId, cityId) }

    /**
     * The argument also fits this method, so only the lambda's receiver keeps the call on
     * ApiService.
     */
    suspend fun findCustomerById(customerId: Int): Resource<Customer> =
        fetch { findCustomerById(customerId) }
}
