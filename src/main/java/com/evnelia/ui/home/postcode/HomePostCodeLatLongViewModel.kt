/*
 * Holds state for the postcode and location home screen and passes lookups through to the address
 * and company repositories. The company, coordinates and postcode LiveData each take their first
 * value from AppPrefs when the view model is built, and nothing in this class sets them again. The
 * lookup methods return each repository's LiveData directly, so every call starts a separate
 * result stream.
 */
package com.evnelia.ui.home.postcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.CompanyRepository

class HomePostCodeLatLongViewModel(
  private val repo: CompanyRepository,
  private val addressRepo: AddressRepository,
  val prefs: AppPrefs
) : BaseViewModel() {
  private var latLng: LatLng? = null
  private var postCode: String? = null
  private var type: String? = null
  val isLoading = MutableLiveData<Boolean>()
  /**
   * Reads prefs.company only once, at construction, so a company saved to prefs later does not
   * show up here.
   */
  private val _getCompany = MutableLiveData<Company>().apply {
    value = prefs.company
  }
  val getCompany: LiveData<Company> = _getCompany

  private val _getLatLng = MutableLiveData<LatLng>().apply {
    value = prefs.latLngSave
  }
  val getLatLng: LiveData<LatLng> = _getLatLng

  private val _getPostCode = MutableLiveData<String>().apply {
    value = prefs.postCodeSave
  }
  val getPostCode: LiveData<String> = _getPostCode

  /**
   * Geocodes the text the user entered as a postcode and returns the repository's result
   * unchanged.
   */
  fun hitGoogleMapAPI(postCode: String): LiveData<Resource<GeocodingResponse>> {
    return addressRepo.hitGoogleMapAPI(postCode)
  }

  fun getBusinessSubCategories(
    businessCategoryID: Int,
    latLng: LatLng,
    type: String
  ): LiveData<Resource<List<BusinessSubCategory>>> {
    // Splits latLng into separate latitude and longitude arguments and passes a fixed 692 as the
    // first argument.
    return repo.getBusinessSubCategories(692, latLng.latitude, latLng.longitude, businessCategoryID,
        type)
  }

  fun getBusinessCategories(deliveryZoneType: String,
                            latLng: LatLng? = null): LiveData<Resource<List<BusinessCategory>>> {
    // latLng may be null and is passed through as is, together with the fixed 692 and the delivery
    // zone type.
    return repo.getBusinessCategories(692, deliveryZoneType, latLng)
  }
}
