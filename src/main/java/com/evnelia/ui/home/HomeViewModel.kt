/*
 * Serves the home screen with company data read from AppPrefs and with branch and address lookups
 * returned as LiveData of Resource. The company and the workflow settings are read from prefs
 * once, at construction. Branch queries by company run either directly or through a trigger.
 * findBranchesByCompanyId(companyType) posts a field string, and a switchMap starts a new
 * repository query for each value posted. getBranches turns a search type into a query map.
 * Factory supplies the three dependencies.
 */
package com.evnelia.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import com.google.android.gms.maps.model.LatLng
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Success
import com.evnelia.models.WorkFlowSetting
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository

class HomeViewModel(
    private val repo: BranchRepository,
    private val addressRepo: AddressRepository,
    val prefs: AppPrefs
) : BaseViewModel() {
    /**
     * The !! throws NullPointerException during construction when prefs holds no company.
     */
    var company = prefs.getCompany()!!

    private val _getWorkFlowSetting = MutableLiveData<List<WorkFlowSetting>>().apply {
        value = prefs.getWorkFlowSettings()
    }

    /**
     * This is a snapshot taken at construction and does not follow later changes in prefs.
     */
    val workFlowSettings: List<WorkFlowSetting>? = prefs.getWorkFlowSettings()

    private val _getCompany = MutableLiveData<Company>().apply {
        value = prefs.getCompany()
    }

    /**
     * Only the read-only LiveData view is exposed.
     */
    val getCompany: LiveData<Company>
        get() = _getCompany


    fun saveLatLngAddress(latLng: LatLng) {

        prefs.setLatLngSave(latLng)

    }


    // find branch according to company type
    fun findBranchesByCompanyId(companyType: String) {
        // postValue can be called from any thread. If it is called several times before the main
        // thread dispatches, only the last string reaches the switchMap. A "PORTAL" company type
        // posts "all", and any other type posts the fixed list.
        _findBranchesByCompanyId.postValue(
            if (companyType == "PORTAL") {
                "all"
            } else {
                "dayopeningtimes,dateopeningtimes,promocodediscountrules,deliveryzones,branchintegrations,paypal,spreedly,stripe,braintree"
            }
        )
    }

    /**
     * This must be declared before the switchMap property below, because property initializers run
     * in order and the switchMap reads this field.
     */
    private val _findBranchesByCompanyId = MutableLiveData<String>()

    /**
     * switchMap starts a query only while the result is observed. Each new posted string replaces
     * the previous source.
     */
    val findBranchesByCompanyId: LiveData<Resource<List<Branch>>> =
        _findBranchesByCompanyId.switchMap {
            repo.findBranchesByCompanyId(692, it)
        }

    /**
     * No trigger is involved here, and each call returns a new repository LiveData.
     */
    fun findBranchesByCompanyId(): LiveData<Resource<List<Branch>>> =
        repo.findBranchesByCompanyId(
            692,
            "dayopeningtimes,dateopeningtimes,promocodediscountrules,deliveryzones,branchintegrations,paypal,spreedly,stripe,braintree"
        )

    /**
     * This field string also carries active=1 and archive=0 inside it.
     */
    fun findBranches(): LiveData<Resource<List<Branch>>> =
        repo.findBranchesByCompanyId(
            692,
            "taxes,promoCodeDiscountRules,reviews,branchIntegrations,paymentMethods,dayOpeningTimes,dateOpeningTimes,spreedly,paypal,stripe,braintree,active=1,archive=0"
        )

    fun isFullPostCode(postCode: String, countryCode: String): LiveData<Resource<Success>> =
        addressRepo.isFullPostCode(postCode, countryCode)

    fun hitGoogleMapAPI(postCode: String): LiveData<Resource<GeocodingResponse>> {
        return addressRepo.hitGoogleMapAPI(postCode)
    }

    fun getBranches(
        type: String, latitude: Double?,
        longitude: Double?, postCode: String
    ): LiveData<Resource<List<Branch>>> {
        // For example, "ZIPCODE" with postCode "AB1" gives zipcode=AB1, type=ZIPCODE, companyID
        // and excludeFields. An unrecognised type adds only companyID and excludeFields, with no
        // "type" key.
        val map = hashMapOf<String, String>()
        when (type) {
            "ZIPCODE" -> {
                map["zipcode"] = postCode
                map["type"] = type
            }
            "ZIPCODE2" -> {
                map["zipcode2"] = postCode
                map["type"] = type
            }
            "RADIUS_MILES", "RADIUS_KILOMETRES",
            "POLYGON", "CITYPOLYGON" -> {
                // A null coordinate becomes the string "null".
                map["latitude"] = latitude.toString()
                map["longitude"] = longitude.toString()
                map["type"] = type
            }
        }
        val company = prefs.getCompany()
        // When no company is stored, the value sent is the string "null".
        map["companyID"] = company?.id.toString()
        map["excludeFields"] =
            "taxes,promoCodeDiscountRules,reviews,branchIntegrations,dayOpeningTimes,dateOpeningTimes,spreedly,paypal,stripe,braintree"
        return repo.getBranches(map)
    }

    class Factory(
        private val branchRepo: BranchRepository,
        private val addressRepo: AddressRepository,
        private val prefs: AppPrefs
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked, and a HomeViewModel is always built.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(branchRepo, addressRepo, prefs) as T
        }
    }

}
