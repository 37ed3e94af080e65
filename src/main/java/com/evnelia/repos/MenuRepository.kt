/*
 * Exposes menu and product lookups as LiveData. Each call returns a new LiveData that runs on the
 * IO dispatcher once observed, emits a loading Resource, then the Resource from dataSource.fetch.
 * The caller's query map is handed to the service call as given.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.Menu
import com.evnelia.models.Product
import kotlinx.coroutines.Dispatchers

class MenuRepository(private val dataSource: RemoteDataSource) {

  fun findMenuById(id: Int, params: HashMap<String, String>): LiveData<Resource<Menu>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { findMenuById(id, params) })
      }

  fun findMenus(params: HashMap<String, String>): LiveData<Resource<List<Menu>>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { findMenus(params) })
      }

  fun findProductById(id: Int, params: HashMap<String, String>): LiveData<Resource<Product>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { findProductById(id, params) })
      }
}
