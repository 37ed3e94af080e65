/*
 * Exposes the address and post code server calls, plus geocoding, as LiveData for the UI. Every
 * method builds a fresh LiveData whose block runs on the IO dispatcher once it is observed. The
 * block first emits a loading Resource with no data, then the single Resource that
 * dataSource.fetch yields for the call. Nothing is cached between calls, so each new call makes a
 * new request. prefs is read only to find the company's country for geocoding.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.BuildConfig
import com.evnelia.core.network.result.Resource
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.Address
import com.evnelia.models.Success
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.utils.Util
import kotlinx.coroutines.Dispatchers

class AddressRepository(private val dataSource: RemoteDataSource, private val prefs: AppPrefs) {

  fun isFullPostCode(postCode: String, countryCode: String): LiveData<Resource<Success>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { isFullPostCode(postCode, countryCode) })
      }

  /**
   * Geocodes the post code within the stored company's country.
   */
  fun hitGoogleMapAPI(postCode: String): LiveData<Resource<GeocodingResponse>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        // Limits geocoding to the company's country; for example, a locale whose country is GB
        // gives "country:GB".
        val components = "country:" + Util.getCompanyLocale(prefs.company).country
        // The cast is unchecked: fetch's result is taken as a Resource of GeocodingResponse, and
        // its data is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        emit(dataSource.fetch {
          hitGoogleMapAPI(postCode, components, BuildConfig.GOOGLE_MAPS_API_KEY)
        } as Resource<GeocodingResponse>)
      }

  fun getAddresses(customerId: Int): LiveData<Resource<List<Address>>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { getAddresses(customerId) })
  }

  fun createAddress(address: Address): LiveData<Resource<Address>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { createAddress(address) })
  }

  fun updateAddress(address: Address): LiveData<Resource<Address>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { updateAddress(address) })
  }

  fun deleteAddress(id: Int): LiveData<Resource<Address>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { deleteAddress(id) })
  }
}
