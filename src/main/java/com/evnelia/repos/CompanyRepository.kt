/*
 * Fetches company data, app version records and business categories as LiveData. Each method
 * returns a fresh LiveData that runs on the IO dispatcher once observed, emits a loading Resource
 * with no data, then one result. The company and version lookups go through dataSource.fetch. The
 * two category lookups call dedicated dataSource methods that already return a Resource.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.ApplicationVersion
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers

class CompanyRepository(private val dataSource: RemoteDataSource) {

  fun getCompany(companyId: Int): LiveData<Resource<Company>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { getCompany(companyId) })
  }

  fun getApplicationVersions(
      applicationId: String,
      versionType: Int,
      forceUpdate: Int
  ): LiveData<Resource<List<ApplicationVersion>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    // The integers are sent as decimal strings; for example, versionType 2 becomes "2".
    val params = HashMap<String, String>()
    params["applicationId"] = applicationId
    params["versionType"] = versionType.toString()
    params["forceUpdate"] = forceUpdate.toString()
    emit(dataSource.fetch { getApplicationVersions(params) })
  }

  fun getBusinessCategories(
      companyId: Int,
      deliveryZoneType: String,
      latLng: LatLng?
  ): LiveData<Resource<List<BusinessCategory>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    // latLng may be null and is passed on as is, together with the zone type.
    emit(dataSource.getBusinessCategories(companyId, deliveryZoneType, latLng))
  }

  /**
   * Without a category the list is asked for category 0. The branch id is always 1, as in
   * CategoryBusinessRepository.
   */
  fun getBusinessSubCategories(
      companyId: Int,
      lat: Double?,
      lng: Double?,
      businessCategoryId: Int?,
      deliveryZoneType: String
  ): LiveData<Resource<List<BusinessSubCategory>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.getBusinessSubCategories(
        companyId, lat, lng, businessCategoryId ?: 0, deliveryZoneType, branchId = 1))
  }
}
