/*
 * Exposes city and area lookups from the remote data source as LiveData built on the IO
 * dispatcher, each emitting a loading Resource with no data before the result.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.Area
import com.evnelia.models.City
import kotlinx.coroutines.Dispatchers

class CityAreaRepository(private val dataSource: RemoteDataSource) {

  fun getCitiesFromCountryAndCompany(
      countryID: Int,
      companyId: Int
  ): LiveData<Resource<List<City>>> = liveData(Dispatchers.IO) {

    emit(Resource.loading(null))

    // The data source's Resource is passed through unchanged, with no mapping or caching in this
    // class.
    emit(dataSource.getCitiesFromCountryAndCompany(countryID, companyId))
  }

  fun getAreasFromCompanyAndCity(
    companyId: Int,
    cityId: Int
  ): LiveData<Resource<List<Area>>> = liveData(Dispatchers.IO) {

    emit(Resource.loading(null))
    emit(dataSource.getAreasFromCompanyAndCity(companyId, cityId))
  }
}
