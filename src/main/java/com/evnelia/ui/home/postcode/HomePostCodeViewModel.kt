/*
 * Serves the postcode entry flow: it checks whether a postcode is complete, geocodes it, and loads
 * branches and the company. The company and workflow settings are read from AppPrefs when the view
 * model is built. Both getBranches overloads turn their input into a map of string parameters for
 * branchRepo.getBranches. The one-argument form always searches by ZIPCODE2, while the
 * four-argument form chooses its keys from the delivery type.
 */
package com.evnelia.ui.home.postcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.evnelia.repos.CompanyRepository

class HomePostCodeViewModel(
  private val companyRepo: CompanyRepository,
  private val branchRepo: BranchRepository,
  private val addressRepo: AddressRepository,
  val prefs: AppPrefs
) : BaseViewModel() {
  /**
   * The !! makes construction throw a NullPointerException when prefs holds no company.
   */
  var company = prefs.company!!
  private val _getWorkFlowSetting = MutableLiveData<List<WorkFlowSetting>>().apply {
    value = prefs.workFlowSettings
  }
  /**
   * A snapshot taken at construction; later changes to prefs do not update it.
   */
  val workFlowSettings: List<WorkFlowSetting>? = prefs.workFlowSettings

  fun getBranch(branchId: Int): LiveData<Resource<Branch>> {
    return branchRepo.getBranch(branchId)
  }

  fun getBranches(
    postCode: String
  ): LiveData<Resource<List<Branch>>> {
    // Builds a fixed ZIPCODE2 query from the postcode and a literal companyID of "692".
    val map = HashMap<String, String>()
    map.put("zipcode2", postCode)
    map.put("type", "ZIPCODE2")
    map.put("companyID", "692")
    return branchRepo.getBranches(map)
  }

  fun isFullPostCode(postCode: String, countryCode: String): LiveData<Resource<Success>> {
    return addressRepo.isFullPostCode(postCode, countryCode)
  }

  fun hitGoogleMapAPI(postCode: String): LiveData<Resource<GeocodingResponse>> {
    return addressRepo.hitGoogleMapAPI(postCode)
  }

  fun getBranches(
    type: String,
    latitude: Double,
    longitude: Double,
    postCode: String
  ): LiveData<Resource<List<Branch>>> {
    val map = HashMap<String, String>()
    // Radius and polygon types send coordinates, and ZIPCODE2 sends the postcode. For example,
    // "POLYGON" with latitude 51.5 sends "51.5". Any other type adds neither location keys nor a
    // type key.
    when (type) {
      "RADIUS_MILES", "RADIUS_KILOMETRES", "POLYGON", "CITYPOLYGON" -> {
        map.put("latitude", latitude.toString())
        map.put("longitude", longitude.toString())
        map.put("type", type)
      }
      "ZIPCODE2" -> {
        map.put("zipcode2", postCode)
        map.put("type", type)
      }
    }
    // When no company is saved, the safe call yields null, and toString turns it into the text
    // "null".
    map.put("companyID", prefs.company?.id.toString())
    // The field names are sent as a single comma-separated string under one key.
    map.put("excludeFields",
        "taxes,promoCodeDiscountRules,reviews,branchIntegrations,paymentMethods,dayOpeningTimes,dateOpeningTimes,spreedly,paypal,stripe,braintree")

    return branchRepo.getBranches(map)
  }

  /**
   * The var company property already has a JVM getter named getCompany, so this function takes a
   * different JVM name to avoid a signature clash.
   */
  @JvmName("getCompany_2")
  fun getCompany() =
    companyRepo.getCompany(692)
}
