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
import com.evnelia.models.TableName
import com.evnelia.models.dto.BookPreOrderTimeSlotRequest
import com.evnelia.models.dto.ChargeSurchargeDTO
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList

class OrdersRepository(private val dataSource: RemoteDataSource) {

  fun chargeSurcharge(customerOrder: CustomerOrder, paymentMethod: PaymentMethod): LiveData<Resource<CustomerOrder>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { chargeSurcharge(ChargeSurchargeDTO(customerOrder, paymentMethod)) })
      }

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
    emit(dataSource.fetch { getTablesRequest(dataSource, branchId) })
  }

  fun bookPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot): LiveData<Resource<Boolean>> =
      liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(dataSource.fetch { bookPreOrderTimeSlot(BookPreOrderTimeSlotRequest(customerId, preOrderTimeSlot)) })
      }
}
