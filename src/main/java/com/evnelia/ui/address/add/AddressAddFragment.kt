/*
 * Runs the add/edit address form: it shapes the form from the company's delivery zone type and
 * address field rules, then validates, optionally checks the postcode, and saves the address. Two
 * view models work together. The nav-graph-scoped AddressViewModel holds isEdit, selectedLatLng,
 * loading state and the network calls, while mainViewModel holds the city and area picked in
 * SelectCityDialog and SelectAreaDialog. A submit goes through submitAddress, which picks a path
 * by deliveryZoneType and map service, may chain a postcode check and a Google geocoding lookup,
 * and ends in saveAddress. initView must run before setUI or any submit, because it sets the
 * lateinit customer and company.
 */
package com.evnelia.ui.address.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentAddAddressBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.removeWS
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.shortToast
import com.evnelia.extentions.showToast
import com.evnelia.extentions.then
import com.evnelia.extentions.visible
import com.evnelia.models.Address
import com.evnelia.models.AddressField
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.ui.home.cityarea.SelectAreaDialog
import com.evnelia.ui.home.cityarea.SelectCityDialog
import com.evnelia.utils.GoogleApiUtils
import com.evnelia.utils.Toast
import com.evnelia.utils.Util
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Screen for creating a new address or editing the one passed in navigation args; which mode it is
 * in comes from viewModel.isEdit, not from whether args.address is present.
 */
class AddressAddFragment : BaseNavFragment<AddressViewModel, FragmentAddAddressBinding>() {
    private val prefs: AppPrefs by inject()
    /**
     * Copied from mainViewModel in initView; the value "zipcode2_no_geo" switches on the
     * saved-address prefill in setUI and the geocoding branch in submitAddress.
     */
    private var addAddressMapService: String? = null
    /**
     * Both are read with !! from prefs in initView, so the screen fails fast if either is missing
     * instead of failing later during save.
     */
    private lateinit var customer: Customer
    private lateinit var company: Company
    /**
     * Untranslated keys indexed by spinner position, so their order must match the localised list
     * built in chooseAddressType.
     */
    private val addressTypes = arrayOf("Apartment", "Home", "Office")
    private var addressType: String? = null
    /**
     * Seeded from the edited address's coordinates, then overwritten on submit by the shared
     * selectedLatLng or by the geocoding result.
     */
    private var latLng: LatLng? = null
    private val args: AddressMapFragmentArgs by navArgs()

    /**
     * Scoped to the main_navigation graph, so other destinations in that graph share this instance
     * and can set selectedLatLng or isEdit before this screen opens.
     */
    override val viewModel: AddressViewModel by navGraphViewModels(R.id.main_navigation) {
        AddressViewModel.Factory(get(), get(), get())
    }

    /**
     * Decided once in setUI from the company's field rules; it sets both the postcode hint and the
     * field name that saveAddress writes.
     */
    private var useZipCode = false

    /**
     * Order matters: customer and company are assigned before setUI, which reads company right
     * away.
     */
    override fun initView() {
        super.initView()
        if (viewModel.isEdit) viewBinding.tvTitle.text = getString(R.string.edit_address)
        else viewBinding.tvTitle.text = getString(R.string.add_address)
        // Only a non-null coordinate replaces latLng, so a new address keeps latLng at null here.
        args.address?.coordinates?.let { latLng = it }

        addAddressMapService = mainViewModel.addAddressMapService
        customer = mainViewModel.prefs.customer!!
        company = mainViewModel.prefs.company!!

        setUI()
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.apply {
            icBack.setOnClickListener {
                navigateUp()
            }

            tvCity.setOnClickListener {
                val dialogCityPicker = SelectCityDialog(true)
                dialogCityPicker.show(requireActivity().supportFragmentManager, "dialog_select_city")
            }

            // Area choices depend on the chosen city, so the area dialog is refused until
            // mainViewModel holds a city.
            tvArea.setOnClickListener {
                if (mainViewModel.cityAddress.value == null) {
                    Toast.show(requireActivity(), R.string.city_required)
                    return@setOnClickListener
                }
                val dialogAreaPicker = SelectAreaDialog(true)
                dialogAreaPicker.show(requireActivity().supportFragmentManager, "dialog_select_area")
            }

            // The whole row forwards its tap to the spinner, so the user can open the picker
            // without hitting the small spinner view.
            lnAddressType.setOnClickListener { viewBinding.spinAddressType.performClick() }

            // Errors are cleared before validation so that only the checks failing on this submit
            // show an error.
            btnSubmit.setOnClickListener {
                hideKeyboard()
                resetErrorsEditText()
                submitAddress()
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // While loading, the button label is blanked so the progress bar stands in for it.
        viewModel.isLoading.observe(owner) { isLoading ->
            viewBinding.linearProgress.setVisible(isLoading)
            viewBinding.tvTitleBtn.text = if (isLoading) "" else getString(R.string.user_info_save)
        }

        mainViewModel.apply {
            // Each city emission, including the current value replayed when the observer attaches,
            // clears the area, so a new city never keeps an area from another city.
            cityAddress.observe(viewLifecycleOwner) {
                setAreaAddress(null)
                if (it != null) {
                    viewBinding.tvCity.text = it.city
                    viewBinding.tvCity.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    viewBinding.tvArea.text = resources.getString(R.string.select_area)
                    viewBinding.tvArea.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text_dark))
                } else {
                    viewBinding.tvCity.text = resources.getString(R.string.select_city)
                    viewBinding.tvCity.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text_dark))
                }
            }
            // Renders the area chip; a null area falls back to the placeholder in grey.
            areaAddress.observe(viewLifecycleOwner) {
                if (it != null) {
                    viewBinding.tvArea.text = it.area
                    viewBinding.tvArea.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                } else {
                    viewBinding.tvArea.text = resources.getString(R.string.select_area)
                    viewBinding.tvArea.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text_dark))
                }
            }
        }
    }

    /**
     * Configures field visibility and prefill; it has to run after company is set and before the
     * edit values are written.
     */
    private fun setUI() {
        // The last zipCode or postCode rule wins: rules [zipCode, postCode] leave useZipCode false
        // and the hint reads postcode.
        for (rule in company.addressFieldRules) {
            when (rule.fieldName) {
                "zipCode" -> {
                    useZipCode = true
                }
                "postCode" -> {
                    useZipCode = false
                }
            }
        }
        val placeHolderZipCodeOrPostCode = getString(if (useZipCode) R.string.zipcode else R.string.postcode)
        viewBinding.textInputPostCode.hint = placeHolderZipCodeOrPostCode

        // CITYAREA companies select city and area through dialogs; the postcode row shows only if
        // some rule names postCode or zipCode.
        if (company.deliveryZoneType == "CITYAREA") {
            viewBinding.lnCityArea.setVisible(true)
            viewBinding.lnZipcode.setVisible(false)
            viewBinding.rlContainerAddress.setVisible(true)
            viewBinding.lnCountry9.setVisible(false)
            viewBinding.lnZipcode.setVisible(company.addressFieldRules.any { it.fieldName == "postCode" || it.fieldName == "zipCode" })
        } else {
            viewBinding.lnCityArea.setVisible(false)
            viewBinding.lnZipcode.setVisible(true)
            // For polygon or radius zones the postcode starts disabled; the checks below can
            // enable it again.
            viewBinding.edtPostCode.setEnabled(company.isDeliveryZoneTypePolygonOrRadius().not())
            // With the no-geo service the last saved address line and postcode are restored from
            // prefs, and the field stays editable.
            if (addAddressMapService == "zipcode2_no_geo") {
                viewBinding.edtPostCode.setEnabled(true)
                viewBinding.edtAddressLine1.setText(prefs.addressSave ?: "")
                viewBinding.edtPostCode.setText(prefs.postCodeSave ?: "")
            }
        }

        viewModel.selectedLatLng.value?.let {
            viewBinding.edtAddressLine1.setText(GoogleApiUtils.latLngToAddress(requireContext(), it) ?: "")
            val postCode = GoogleApiUtils.getPostCode(requireContext(), it)
            if (postCode?.isNotEmpty() == true) viewBinding.edtPostCode.setText(postCode)
        }
        // edit address
        args.address?.getAddressFieldValue("addressLine1")?.let {
            viewBinding.edtAddressLine1.setText(it)
        }
        args.address?.getAddressFieldValue("addressLine2")?.let {
            viewBinding.edtAddressLine2.setText(it)
        }
        args.address?.getAddressFieldValue("postCode")?.let {
            viewBinding.edtPostCode.setText(it.uppercase())
        }
        // Runs after the postCode lookup, so if an address holds both keys the zipCode value is
        // the one shown.
        args.address?.getAddressFieldValue("zipCode")?.let {
            viewBinding.edtPostCode.setText(it.uppercase())
        }

        // An empty postcode field is always made editable, so a disabled blank field can never
        // block submission.
        if (viewBinding.edtPostCode.text.toString().isEmpty()) viewBinding.edtPostCode.setEnabled(true)
    }

    /**
     * City and area live in the shared mainViewModel, so they are cleared here so the next form
     * does not start with this one's choices.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainViewModel.setCityAddress(null)
        mainViewModel.setAreaAddress(null)
    }

    private fun chooseAddressType() {
        val localisedAddressTypes = arrayOf(
            getString(R.string.apartment),
            getString(R.string.home),
            getString(R.string.office)
        )
        val adapter = SpinnerAdapter(localisedAddressTypes, requireContext())
        viewBinding.spinAddressType.adapter = adapter
        viewBinding.spinAddressType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, i: Int, id: Long) {
                addressType = addressTypes[i]
                viewBinding.edtAddressType.setText(localisedAddressTypes[i])
                when (addressType) {
                    "Home" -> {
                        viewBinding.textInputBuildingName.setVisible(false)
                        viewBinding.textInputFloor.setVisible(false)
                        viewBinding.textInputNo.hint = getString(R.string.home_no)
                    }
                    "Apartment" -> {
                        viewBinding.textInputBuildingName.setVisible(true)
                        viewBinding.textInputFloor.setVisible(true)
                        viewBinding.textInputNo.hint = getString(R.string.apartment_no)
                    }
                    "Office" -> {
                        viewBinding.textInputBuildingName.setVisible(true)
                        viewBinding.textInputFloor.setVisible(true)
                        viewBinding.textInputNo.hint = getString(R.string.office_no)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun submitAddress() {
        // Normalised once and passed down, so validation, checks and the saved value all use the
        // same string; for example "ab12cd" becomes "AB12CD".
        val postCode = viewBinding.edtPostCode.text.toString().removeWS().uppercase()

        if (company.deliveryZoneType == "CITYAREA") {
            if (checkValidateCityArea(postCode)) {
                if (mainViewModel.areaAddress.value != null) {
                    // The server check runs only when the postcode row is shown; otherwise the
                    // address saves without a postcode.
                    if (viewBinding.lnZipcode.visible) checkIsFullPostCode(postCode)
                    else saveAddress(postCode)
                } else {
                    showToast(R.string.area_required)
                }
            }
        } else {
            if (checkValidate(postCode)) {
                if (addAddressMapService == "zipcode2_no_geo") {
                    latLng = viewModel.selectedLatLng.value
                    // The geocoding is skipped only when a location is already held and the
                    // postcode matches the one saved with it, so editing the postcode forces a new
                    // lookup.
                    if (latLng != null && prefs.postCodeSave == postCode) {
                        saveAddress(postCode)
                    } else {
                        // ZIPCODE2 companies only need the postcode to be confirmed; other zone
                        // types also geocode it to get coordinates.
                        if (company.deliveryZoneType == "ZIPCODE2") {
                            checkIsFullPostCode(postCode)
                        } else {
                            checkIsFullPostCodeZipcode2NoGeo(postCode)
                        }
                    }
                } else {
                    if (company.deliveryZoneType == "ZIPCODE2") {
                        checkIsFullPostCode(postCode = postCode)
                    } else {
                        saveAddress(postCode)
                    }
                }
            }
        }
    }

    /**
     * Logs the shipping-info event with the company currency after a successful create, not after
     * an edit.
     */
    private fun logAddAddressFirebaseEvent() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = Bundle()
        bundle.putString("currency", Util.getCompanyCurrency(company))
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO, bundle)
    }

    /**
     * Like checkIsFullPostCode, except that a confirmed postcode goes on to hitGoogleMapAPI
     * instead of saving straight away.
     */
    private fun checkIsFullPostCodeZipcode2NoGeo(postCode: String) {
        // Loading stays on when the check succeeds, because the next request continues the flow;
        // it is cleared only on failure or error.
        viewModel.isFullPostCode(postCode, Util.getCompanyLocale(company).country).observe(owner) { resource ->
            if (resource.isLoading) viewModel.isLoading.postValue(true)
            if (resource.isSuccess) {
                if (resource.data?.successful == true) {
                    hitGoogleMapAPI(postCode)
                } else {
                    viewModel.isLoading.postValue(false)
                    viewBinding.textInputPostCode.isErrorEnabled = true
                    viewBinding.textInputPostCode.error = getString(R.string.postcode_invalid_length)
                }
            } else if (resource.isError) {
                viewModel.isLoading.postValue(false)
                shortToast(R.string.response_error)
            }
        }
    }

    /**
     * Asks the server whether the postcode is complete for the company's country; a successful
     * response saves the address, while an unsuccessful one marks the postcode field with the
     * invalid-length error.
     */
    private fun checkIsFullPostCode(postCode: String) {
        viewModel.isFullPostCode(postCode, Util.getCompanyLocale(company).country).observe(owner) { resource ->
            if (resource.isLoading) viewModel.isLoading.postValue(true)
            if (resource.isSuccess) {
                if (resource.data?.successful == true) {
                    saveAddress(postCode)
                } else {
                    viewModel.isLoading.postValue(false)
                    viewBinding.textInputPostCode.isErrorEnabled = true
                    viewBinding.textInputPostCode.error = getString(R.string.postcode_invalid_length)
                }
            } else if (resource.isError) {
                viewModel.isLoading.postValue(false)
                shortToast(R.string.response_error)
            }
        }
    }

    /**
     * Geocodes the postcode; a usable location is stored in the shared view model and in prefs
     * with the postcode, so a later submit with the same postcode can skip this lookup.
     */
    private fun hitGoogleMapAPI(postCode: String) {
        viewModel.hitGoogleMapAPI(postCode).observe(owner) { resource ->
            if (resource.isSuccess) {
                // A partial match counts as no result: status "OK" with a first result flagged
                // partialMatch gives "zero_results" and the invalid-postcode dialog.
                val status = if (resource.data?.results?.firstOrNull()?.partialMatch == true) "zero_results"
                else resource.data?.status?.lowercase()
                if (status == "ok") {
                    val result = resource.data?.results?.firstOrNull()
                    if (result != null) {
                        // A result with no geometry leaves latLng null and falls through to the
                        // generic error toast.
                        latLng = result.geometry?.location?.let { LatLng(it.lat, it.lng) }
                        if (latLng != null) {
                            viewModel.selectedLatLng.value = latLng
                            prefs.latLngSave = latLng
                            prefs.postCodeSave = postCode
                            saveAddress(postCode)
                            // Returns before loading is cleared, since the observer in saveAddress
                            // now owns the loading state.
                            return@observe
                        }
                    }
                    showToast(R.string.response_error)
                } else if (status == "zero_results") {
                    showAlertDialog(R.string.postcode_invalid_google)
                } else {
                    val message = resource.data?.error_message ?: getString(R.string.response_error)
                    showToast(message)
                }
                // Reached after every branch that did not save, so the progress bar always stops.
                viewModel.isLoading.postValue(false)
            } else if (resource.isError) {
                viewModel.isLoading.postValue(false)
                showToast(R.string.response_error)
            }
        }
    }

    private fun checkValidate(postCode: String): Boolean {
        var required = false
        // The last zipCode or postCode rule decides: rules zipCode required=true followed by
        // postCode required=false make the postcode optional.
        for (rule in company.addressFieldRules) {
            when (rule.fieldName) {
                "zipCode", "postCode" -> {
                    required = rule.required == true
                }
            }
        }

        if (viewBinding.edtAddressLine1.text.toString().isBlank()) {
            viewBinding.textInputAddressLine1.isErrorEnabled = true
            viewBinding.textInputAddressLine1.error = getString(R.string.address_line1_empty)
            return false
        }

        if (required && postCode.isBlank()) {
            viewBinding.textInputPostCode.isErrorEnabled = true
            viewBinding.textInputPostCode.error = getString(R.string.postcode_required)
            return false
        }
        return true
    }

    /**
     * Builds the field list, then creates or updates the address; both requests share one result
     * observer.
     */
    private fun saveAddress(postCode: String) {
        val addressField = arrayListOf<AddressField>().apply {
            add(
                AddressField().apply {
                    fieldName = "addressLine1"
                    label = "addressline1"
                    fieldValue = viewBinding.edtAddressLine1.text.toString()
                }
            )
            add(
                AddressField().apply {
                    fieldName = "addressLine2"
                    label = "addressline2"
                    fieldValue = viewBinding.edtAddressLine2.text.toString()
                }
            )
            // CITYAREA addresses store city and area as text from mainViewModel, and a postcode
            // only when its row is visible, as in the submit checks.
            if (company.deliveryZoneType == "CITYAREA") {
                add(
                    AddressField().apply {
                        fieldName = "city"
                        label = "city"
                        fieldValue = mainViewModel.cityAddress.value?.city ?: ""
                    }
                )
                add(
                    AddressField().apply {
                        fieldName = "area"
                        label = "area"
                        fieldValue = mainViewModel.areaAddress.value?.area ?: ""
                    }
                )
                if (viewBinding.lnZipcode.visible) {
                    add(
                        AddressField().apply {
                            fieldName = "postCode"
                            label = "postcode"
                            fieldValue = postCode
                        }
                    )
                }
            } else {
                add(
                    AddressField().apply {
                        // The key and label follow useZipCode, so they match the hint the user saw
                        // in setUI.
                        fieldName = useZipCode.then("zipCode") ?: "postCode"
                        label = useZipCode.then("zipcode") ?: "postcode"
                        fieldValue = postCode
                    }
                )

                // Coordinates are saved only for polygon or radius zones, and only when a location
                // is held, formatted as "lat, lng".
                val coordinates = viewModel.selectedLatLng.value
                if (coordinates != null) {
                    if (company.isDeliveryZoneTypePolygonOrRadius()) {
                        add(
                            AddressField().apply {
                                fieldName = "coordinates"
                                label = "coordinates"
                                fieldValue = "${coordinates.latitude}, ${coordinates.longitude}"
                            }
                        )
                    }
                }
            }
        }

        // Loading follows each emission; success shows a toast and leaves the screen, and only a
        // create stores the new address as the selected one in prefs and logs analytics.
        val onSaved = Observer<Resource<Address>> { resource ->
            viewModel.isLoading.postValue(resource.isLoading)
            if (resource.isSuccess) {
                if (!viewModel.isEdit) {
                    prefs.selectedAddress = resource.data
                    shortToast(R.string.add_address_success)
                    logAddAddressFirebaseEvent()
                } else {
                    shortToast(R.string.update_address)
                }
                navigateUp()
            } else if (resource.isError) {
                shortToast(R.string.response_error)
            }
        }

        if (viewModel.isEdit) {
            // Edit mode needs args.address; the existing object keeps its other properties and
            // only its field list is replaced.
            viewModel.updateAddress(args.address!!.apply { this.addressFields = addressField }).observe(owner, onSaved)
        } else {
            // A new address is always saved as neither archived nor default and is tied to the
            // current customer.
            viewModel.createAddress(
                Address().apply {
                    addressFields = addressField
                    isArchive = false
                    isDefault = false
                    customerId = customer.id
                }
            ).observe(owner, onSaved)
        }
    }

    private fun newAddressCountry() {
        val address = args.address
        val addressField = arrayListOf<AddressField>().apply {
            // CITY
            val city = address?.addressFields?.getOrNull(0) ?: AddressField()
            add(
                city.apply {
                    fieldName = "city"
                    label = "city"
                    fieldValue = mainViewModel.cityAddress.value?.city ?: ""
                }
            )
            // AREA
            val area = address?.addressFields?.getOrNull(1) ?: AddressField()
            add(
                area.apply {
                    fieldName = "area"
                    label = "area"
                    fieldValue = mainViewModel.areaAddress.value?.area!!
                }
            )
            // ADDRESS_TYPE
            val addressTypeField = address?.addressFields?.getOrNull(2) ?: AddressField()
            add(
                addressTypeField.apply {
                    fieldName = "addressType"
                    label = "addresstype"
                    fieldValue = this@AddressAddFragment.addressType!!
                }
            )
            // ADDRESS_TYPE_VALUE
            val addressTypeVal = address?.addressFields?.getOrNull(3) ?: AddressField()
            add(
                addressTypeVal.apply {
                    fieldName = this@AddressAddFragment.addressType!!.lowercase(Locale.getDefault())
                    label = this@AddressAddFragment.addressType?.lowercase(Locale.getDefault())
                    fieldValue = ""
                }
            )
            // STREET
            val street = address?.addressFields?.getOrNull(4) ?: AddressField()
            add(
                street.apply {
                    fieldName = "street"
                    label = "street"
                    fieldValue = viewBinding.edtStreet.text.toString()
                }
            )
            if (this@AddressAddFragment.addressType != "Home") {
                // BUILDING_NAME
                val buildingName = address?.addressFields?.getOrNull(5) ?: AddressField()
                add(
                    buildingName.apply {
                        fieldName = "buildingName"
                        label = "buildingname"
                        fieldValue = viewBinding.edtBuildingName.text.toString()
                    }
                )
                // FLOOR
                val floor = address?.addressFields?.getOrNull(6) ?: AddressField()
                add(
                    floor.apply {
                        fieldName = "floor"
                        label = "floor"
                        fieldValue = viewBinding.edtFloor.text.toString()
                    }
                )
            }
            val number = address?.addressFields?.getOrNull(7) ?: AddressField()
            add(
                number.apply {
                    fieldName = "${this@AddressAddFragment.addressType?.lowercase(Locale.getDefault())}No."
                    label = "${this@AddressAddFragment.addressType?.lowercase()}number"
                    fieldValue = viewBinding.edtNo.text.toString()
                }
            )
            // ADDITIONAL_DIRECTION
            val additionalDirection = address?.addressFields?.getOrNull(8) ?: AddressField()
            add(
                additionalDirection.apply {
                    fieldName = "additionalDirections"
                    label = "additionaldirections"
                    fieldValue = viewBinding.edtDirections.text.toString()
                }
            )
            if (company.getAddressFieldRule("coordinates") != null) {
                // COORDINATES
                val coordinates = address?.addressFields?.getOrNull(10) ?: AddressField()
                add(
                    coordinates.apply {
                        fieldName = "coordinates"
                        label = "coordinates"
                        fieldValue = viewBinding.edtCoordinates.text.toString()
                    }
                )
            }
        }
        (address ?: Address()).apply {
            this.addressFields = addressField
            isArchive = false
            isDefault = false
            customerId = customer.id
        }
    }

    /**
     * Clears the error state of every text input, including those whose checks are not run on this
     * path.
     */
    private fun resetErrorsEditText() {
        viewBinding.textInputAddressLine1.isErrorEnabled = false
        viewBinding.textInputAddressLine2.isErrorEnabled = false
        viewBinding.textInputPostCode.isErrorEnabled = false
        viewBinding.textInputStreet.isErrorEnabled = false
        viewBinding.textInputBuildingName.isErrorEnabled = false
        viewBinding.textInputFloor.isErrorEnabled = false
        viewBinding.textInputNo.isErrorEnabled = false
        viewBinding.textInputDirections.isErrorEnabled = false
    }

    private fun checkValidateCompany(): Boolean {
        val addressType = viewBinding.edtAddressType.text.toString()
        val street = viewBinding.edtStreet.text.toString()
        val buildingName = viewBinding.edtBuildingName.text.toString()
        val floor = viewBinding.edtFloor.text.toString()
        val no = viewBinding.edtNo.text.toString()
        val coordinates = viewBinding.edtCoordinates.text.toString()
        when {
            addressType.isBlank() -> {
                showToast(R.string.alert_select_address_type)
                return false
            }
            street.isBlank() -> {
                viewBinding.textInputStreet.isErrorEnabled = true
                viewBinding.textInputStreet.error = getString(R.string.alert_enter_street)
                return false
            }
            buildingName.isBlank() && viewBinding.edtBuildingName.visible -> {
                viewBinding.textInputBuildingName.isErrorEnabled = true
                viewBinding.textInputBuildingName.error = getString(R.string.alert_enter_building_name)
                return false
            }
            floor.isBlank() && viewBinding.edtFloor.visible -> {
                viewBinding.textInputFloor.isErrorEnabled = true
                viewBinding.textInputFloor.error = getString(R.string.alert_enter_floor)
                return false
            }
            no.isBlank() -> {
                viewBinding.textInputNo.isErrorEnabled = true
                viewBinding.textInputNo.error = "${getString(R.string.alert_enter)} ${viewBinding.textInputNo.hint}"
                return false
            }
            coordinates.isBlank() && viewBinding.textInputCoordinates.visible -> {
                viewBinding.textInputCoordinates.isErrorEnabled = true
                viewBinding.textInputCoordinates.error = getString(R.string.alert_enter_coordinates)
                return false
            }
        }
        return true
    }

    private fun checkValidateCityArea(postCode: String): Boolean {
        when {
            viewBinding.edtAddressLine1.text.toString().isBlank() -> {
                viewBinding.textInputAddressLine1.isErrorEnabled = true
                viewBinding.textInputAddressLine1.error = getString(R.string.address_line1_empty)
                return false
            }
            // When the row is hidden a blank postcode matches no error branch and the check falls
            // through to true.
            postCode.isBlank() -> {
                if (viewBinding.lnZipcode.visible) {
                    viewBinding.textInputPostCode.isErrorEnabled = true
                    viewBinding.textInputPostCode.error = getString(R.string.address_postcode_empty)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Inflated without attaching to the container, which the fragment machinery adds itself.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddAddressBinding = FragmentAddAddressBinding.inflate(inflater, container, false)

    /**
     * Binds a view that is already inflated, the alternative path for the base fragment that gives
     * the same binding type.
     */
    override fun bindViewBinding(view: View): FragmentAddAddressBinding = FragmentAddAddressBinding.bind(view)
}
