/*
 * Passes address and customer requests through to the repositories. Each call returns the
 * repository's LiveData of a Resource for the caller to observe. The customer id comes from prefs.
 * The Factory lets navGraphViewModels build one instance that the address list and the form share.
 */
package com.evnelia.ui.address.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Address
import com.evnelia.models.Success
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.UserRepository
import com.google.android.gms.maps.model.LatLng

/**
 * Shared by the address list and the address form (scoped to main_navigation): isEdit tells the
 * form whether it edits the address it was given or adds a new one.
 */
class AddressViewModel(
    private val addressRepository: AddressRepository,
    private val userRepository: UserRepository,
    private val prefs: AppPrefs
) : BaseViewModel() {
    var isEdit = false
    val selectedLatLng = MutableLiveData<LatLng>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * prefs.customer!! throws when no customer is stored, so this and refreshCustomer need a
     * signed-in customer.
     */
    fun getAddresses(): LiveData<Resource<List<Address>>> = addressRepository.getAddresses(prefs.customer!!.id)

    fun deleteAddress(id: Int): LiveData<Resource<Address>> = addressRepository.deleteAddress(id)

    fun isFullPostCode(postCode: String, countryCode: String): LiveData<Resource<Success>> =
        addressRepository.isFullPostCode(postCode, countryCode)

    /**
     * Looks up the post code through the repository's geocoding call and returns the repository's
     * LiveData as it comes.
     */
    fun hitGoogleMapAPI(postCode: String): LiveData<Resource<GeocodingResponse>> =
        addressRepository.hitGoogleMapAPI(postCode)

    fun createAddress(address: Address): LiveData<Resource<Address>> = addressRepository.createAddress(address)

    fun updateAddress(address: Address): LiveData<Resource<Address>> = addressRepository.updateAddress(address)

    /** The stored customer again from the server, so its addresses follow a change. */
    fun refreshCustomer() = userRepository.getCustomer(prefs.customer!!.id)

    class Factory(
        private val addressRepository: AddressRepository,
        private val userRepository: UserRepository,
        private val prefs: AppPrefs
    ) : ViewModelProvider.Factory {
        // Ignores modelClass and always builds an AddressViewModel, so it only fits requests for
        // that class.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AddressViewModel(addressRepository, userRepository, prefs) as T
    }
}
