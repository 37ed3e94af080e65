/*
 * Serves the city and area home screen. The company and work flow settings are read from
 * preferences once, when the view model is constructed. Branch, city and area lookups are passed
 * straight through to their repositories.
 */
package com.evnelia.ui.home.cityarea

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.WorkFlowSetting
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CityAreaRepository
import com.evnelia.repos.CompanyRepository

class HomeCityAreaViewModel(
    private val companyRepo: CompanyRepository,
    private val branchRepo: BranchRepository,
    private val cityAreaRepo: CityAreaRepository,
    val prefs: AppPrefs
) :  BaseViewModel(){

    /**
     * Throws during construction if no company is stored in preferences.
     */
    var company: Company = prefs.getCompany()!!
    private val _getWorkFlowSetting = MutableLiveData<List<WorkFlowSetting>?>().apply {
        value = prefs.getWorkFlowSettings()
    }

    /**
     * Read once here, so later changes to preferences are not reflected. The fragment dereferences
     * it with `!!`.
     */
    val workFlowSettings = prefs.getWorkFlowSettings()

    fun getBranch(branchId:Int):LiveData<Resource<Branch>> {
        return branchRepo.getBranch(branchId)
    }

    fun getCitiesFromCountryAndCompany(countryID: Int, companyId: Int)= cityAreaRepo.getCitiesFromCountryAndCompany(countryID,companyId)
    fun getAreasFromCompanyAndCity(companyId: Int, cityId: Int)=cityAreaRepo.getAreasFromCompanyAndCity(companyId,cityId)
    fun loadCompany() = companyRepo.getCompany(692)
}
