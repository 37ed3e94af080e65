/*
 * Wraps two remote lookups, business categories and their subcategories, as LiveData that runs on
 * the IO dispatcher. Each emits a loading Resource first and then whatever Resource the data
 * source returns.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.android.gms.maps.model.LatLng
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import kotlinx.coroutines.Dispatchers

class CategoryBusinessRepository(private val dataSource: RemoteDataSource) {

  fun findBusinessCategories(
    companyId: Int,
    deliveryZoneType: String,
    latLng: LatLng?
  ): LiveData<Resource<List<BusinessCategory>>> = liveData(Dispatchers.IO) {

    // Observers get a loading state with no data before the request runs.
    emit(Resource.loading(null))

    emit(dataSource.getBusinessCategories(
      companyId = companyId,
      deliveryZoneType = deliveryZoneType,
      gpsData = latLng))
  }

  fun findBusinessSubCategories(
      companyId: Int,
      deliveryZoneType: String,
      latLng: LatLng?,
      businessCategoryId: Int
  ): LiveData<Resource<List<BusinessSubCategory>>> = liveData(Dispatchers.IO) {

    emit(Resource.loading(null))

    // The location is split into latitude and longitude, each null when latLng is null, and
    // branchId is fixed at 1 for every call.
    emit(dataSource.getBusinessSubCategories(
        companyId = companyId,
        latitude = latLng?.latitude,
        longitude = latLng?.longitude,
        businessCategoryId = businessCategoryId,
        deliveryZoneType = deliveryZoneType,
        branchId = 1))
  }
}
