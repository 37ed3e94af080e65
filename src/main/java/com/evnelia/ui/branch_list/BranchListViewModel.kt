/*
 * Builds the query map for branch searches and passes it to BranchRepository. Single-branch,
 * post-code, geocoding and sub-category lookups delegate straight to their repositories. The
 * company is read from the branch repository once, at construction, and published as LiveData.
 * Every lookup returns the repository's LiveData of Resource, which callers observe rather than
 * receiving a plain value.
 */
package com.evnelia.ui.branch_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.Branch
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.evnelia.models.Success
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CompanyRepository

class BranchListViewModel(private val repo: BranchRepository,
                          private val addressRepo: AddressRepository,
                          private val companyRepo: CompanyRepository) : BaseViewModel() {

    private val _getCompany = MutableLiveData<Company>()

    init {
        // The value is set during init, so observers see the company as soon as they attach; it is
        // not refreshed afterwards.
        _getCompany.value = repo.getCompany()
    }

    val getCompany: LiveData<Company>
        get() = _getCompany


    fun getBranches(businessCategoryId: Int?,
                    businessSubCategoryIDs: ArrayList<Int>,
                    deliveryZoneType: String?,
                    latLng: LatLng? = null,
                    city: String? = null,
                    area: String? = null,
                    searchName: String? = null,
                    isFilter: Boolean = false,
    ): LiveData<Resource<List<Branch>>> {
        val options = HashMap<String, String>()
        with(options) {
            put("companyID", "692")
            val exclusions = "taxes,promoCodeDiscountRules,reviews,branchIntegrations,dayOpeningTimes,dateOpeningTimes,spreedly,paypal,stripe,braintree"
            // Only an id of exactly -1 appends paymentMethods to the exclusions; null and every
            // other id leave it off.
            val excludeFields = exclusions + when (businessCategoryId) {
                -1
                -> ",paymentMethods"
                else
                -> ""
            }
            put("excludeFields", excludeFields)
            // The category filter is sent only for a non-null id of 0 or more.
            if (businessCategoryId != null && businessCategoryId > -1) put("businessCategoryID", "$businessCategoryId")
            // Negative sub-category ids are dropped and the rest are joined with commas, e.g. [3,
            // -1, 7] gives "3,7"; an empty or all-negative list omits the key.
            val businessSubCategoryIDs = businessSubCategoryIDs.filter { it > -1 }
            var bcIDs = ""
            for (id in businessSubCategoryIDs) {
                if (bcIDs.isNotBlank()) bcIDs += ","
                bcIDs += id
            }
            if (bcIDs.isNotBlank())
                put("businessSubCategoryID", bcIDs)
            // Coordinates, and the delivery-zone type with them, are sent only when a location is
            // given; a type passed without latLng is not sent.
            if (latLng != null) {
                put("latitude", "${latLng.latitude}")
                put("longitude", "${latLng.longitude}")
                if (deliveryZoneType!=null)
                put("type", deliveryZoneType)
            }
            // Paging is fixed at the first 100 active, non-archived results for delivery orders.
            put("offset", "0")
            put("limit", "100")
            put("active", "1")
            put("archive", "0")
            put("noCache", "false")
            put("orderType", "delivery")

            // The optional filters are added only when non-null, so an empty string is still sent.
            searchName?.let { put("name", it) }
            city?.let { put("city", city) }
            area?.let { put("area", area) }
        }

        return repo.getBranches(options, isFilter = isFilter)
    }

    fun getBranch(branchId: Int): LiveData<Resource<Branch>> = repo.getBranch(branchId)

    fun isFullPostCode(postCode: String, countryCode: String): LiveData<Resource<Success>> = addressRepo.isFullPostCode(postCode, countryCode)

    fun hitGoogleMapAPI(postCode: String): LiveData<Resource<GeocodingResponse>> = addressRepo.hitGoogleMapAPI(postCode)

    /**
     * Uses the same fixed company id, 692, as the branch query; a null latLng passes null latitude
     * and longitude.
     */
    fun getBusinessSubCategories(
        businessCategoryID: Int?,
        latLng: LatLng?,
        deliveryZoneType: String
    ): LiveData<Resource<List<BusinessSubCategory>>> = companyRepo.getBusinessSubCategories(692, latLng?.latitude, latLng?.longitude, businessCategoryID, deliveryZoneType)


}
