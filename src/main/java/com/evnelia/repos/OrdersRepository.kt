package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.CustomerOrder
import com.evnelia.models.Review
import kotlinx.coroutines.Dispatchers

class OrdersRepository(private val dataSource: RemoteDataSource) {

  fun getCustomerOrder(id: Int): LiveData<Resource<CustomerOrder>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { getCustomerOrder(id) })
  }

  fun getCustomerOrders(params: Map<String, String>): LiveData<Resource<List<CustomerOrder>>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { getCustomerOrders(params) })
      }

  fun createReview(review: Review): LiveData<Resource<Review>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(null))
    emit(dataSource.fetch { createReview(review) })
  }
}
