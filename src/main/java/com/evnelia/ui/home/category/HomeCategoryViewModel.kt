/*
 * Supplies the home category screens with business categories, subcategories and branch details,
 * and exposes the company and the saved location read from preferences. Both init blocks run once
 * at construction, in declaration order, to seed getCompany and getLatLng from AppPrefs. Each
 * fetch method forwards its arguments to a repository and returns that repository's LiveData of
 * Resource directly; nothing is cached in the view model.
 */
package com.evnelia.ui.home.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CompanyRepository

class HomeCategoryViewModel(
    private val repo: CompanyRepository,
    private val branchRepo: BranchRepository,
    private val prefs: AppPrefs
) :
    BaseViewModel() {

    private var type: String? = null
    private var latLng: LatLng? = null

    private val isLoadingData = MutableLiveData<Boolean>()
    val isLoading get() = isLoadingData

    private val _getCompany = MutableLiveData<Company>()
    val getCompany: LiveData<Company> = _getCompany

    init {
        _getCompany.value = prefs.getCompany()
    }


    private val _getLatLng = MutableLiveData<LatLng>()
    val getLatLng: LiveData<LatLng> = _getLatLng

    init {
        _getLatLng.value = prefs.getLatLngSave()
    }


    fun getBusinessSubCategories(
        businessCategoryID: Int,
        latLng: LatLng?,
        type: String
    ): LiveData<Resource<List<BusinessSubCategory>>> {
        // A null latLng sends null for both lat and lng. The same fixed companyId is used as in
        // getBusinessCategories.
        return repo.getBusinessSubCategories(
            companyId = 692,
            lat = latLng?.latitude,
            lng = latLng?.longitude,
            businessCategoryId = businessCategoryID,
            deliveryZoneType = type
        )
    }

    fun getBusinessCategories(
        deliveryZoneType: String,
        latLng: LatLng? = null
    ): LiveData<Resource<List<BusinessCategory>>> {
        // Unlike getBusinessSubCategories, the location is passed through whole instead of being
        // split into lat and lng, and it defaults to null when omitted.
        return repo.getBusinessCategories(
            companyId = 692,
            deliveryZoneType = deliveryZoneType,
            latLng = latLng
        )
    }

    fun getBranch(branchId: Int): LiveData<Resource<Branch>> {
        return branchRepo.getBranch(
            branchId = branchId
        )
    }

}
