/*
 * Runs the home screen where a user enters a postcode to find stores, and hooks up CleverTap
 * inbox, push and display-unit callbacks. initView reads the company's address rules and delivery
 * zone type to pick the input hint and decide whether the map-based search path is active. When
 * the store search service is zipcode2_no_geo, it also restores a saved postcode and location from
 * the view model's prefs. A search normalizes the input and then either reuses the saved location
 * or runs a postcode-length check followed by geocoding, each step a LiveData observed here. A
 * location leads to the branch list or, for restaurants, to a branch lookup, while isLoading
 * drives the progress bar across these asynchronous steps.
 */
package com.evnelia.ui.home.postcode

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CTInboxStyleConfig
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener
import com.facebook.applinks.AppLinkData
import com.google.android.gms.maps.model.LatLng
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomePostCodeBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.removeWS
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.shortToast
import com.evnelia.extentions.showToast
import com.evnelia.models.Company
import com.evnelia.models.WorkFlowSetting
import com.evnelia.models.geocoder.AddressComponentType
import com.evnelia.ui.home.HomeFragmentDirections
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.Util
import java.util.ArrayList
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomePostCodeFragment : BaseNavFragment<HomePostCodeViewModel, FragmentHomePostCodeBinding>(),
    CTInboxListener, CTPushNotificationListener, DisplayUnitListener {
    override val viewModel: HomePostCodeViewModel by viewModel()
    /**
     * Assigned in initView and read by nearly every other method, so listeners and lookups must
     * not run before initView.
     */
    private lateinit var company: Company
    /**
     * True only for the polygon and radius zone types listed in initView; while false, search()
     * does nothing after its empty-input check.
     */
    private var isCityPolygon = false
    private var latLngPicker: LatLng? = null
    private var useZipCode = false
    /**
     * Copied from the company in initView and later sent to getBranches as the zone type of the
     * branch query.
     */
    private var deliveryZoneType = ""
    private var workFlowSettings: List<WorkFlowSetting> = emptyList()

    override fun initView() {
        super.initView()
        company = viewModel.company
        workFlowSettings = viewModel.workFlowSettings!!
        useZipCode = false
        // The last matching rule wins: rules [zipCode, postCode] leave useZipCode false, and
        // [postCode, zipCode] leave it true. Rules with other field names change nothing.
        for (addressFieldRule in company.addressFieldRules) {
            if (addressFieldRule.fieldName == "zipCode") {
                useZipCode = true
            } else if (addressFieldRule.fieldName == "postCode") {
                useZipCode = false
            }
        }
        viewBinding.etPostCode.setHint(if (useZipCode) R.string.enter_zipcode else R.string.enter_postcode)
        // The !! throws if the company has no delivery zone type, so initView fails before any
        // listener is set up.
        deliveryZoneType = company.deliveryZoneType!!
        // CITYAREA and any value not listed leave isCityPolygon false and the map service unset.
        when (deliveryZoneType) {
            "CITYAREA" -> {}
            "CITYPOLYGON", "POLYGON", "RADIUS_MILES", "RADIUS_KILOMETRES" -> {
                isCityPolygon = true
                setupGoogleMapService()
            }
        }
        initCleverTap()
        checkDeepLink()

        // Tints the drawer icon with the navbar text colour list from the shared main view model
        // config.
        viewBinding.icDrawer.imageTintList = mainViewModel.config.navbarTextColorList
        handleCustomView()
    }

    private fun handleCustomView() {
        viewBinding.imageBtnSearch.setVisible(false)
        viewBinding.btnSearch.setVisible(true)
        viewBinding.imageBottomBanner.setVisible(false)
        val layoutParams = viewBinding.lnBusiness.layoutParams as ConstraintLayout.LayoutParams
        // A bias of 0.55 puts the business block slightly below the centre of its constraints,
        // where 0.5 would centre it.
        layoutParams.verticalBias = 0.55f
        viewBinding.lnBusiness.layoutParams = layoutParams
        viewBinding.etPostCode.setBackgroundResource(R.drawable.border_et_post_code_stroke)
    }

    private fun checkDeepLink() {
        val appName = "sampleshop"
        if (BuildConfig.USE_KOCHAVA) {
            // When the build flag is on, a deep link event with a fixed URI is sent each time
            // initView runs, whatever the launch intent holds.
            Event.buildWithEventType(EventType.DEEPLINK)
                .setUri("sampleshop://")
                .send()
        }
        if (appName == "deliveryshark" || appName == "deliveree") {
            AppLinkData.fetchDeferredAppLinkData(
                requireActivity()
            ) { appLinkData -> }
            val intent = requireActivity().intent
            val data = intent.data
            // The URI host chooses the action: preferences opens marketing preferences, and the
            // listed store hosts open a branch by id.
            data?.host?.let { link ->
                if (link == "preferences") {
                    navigate(HomeFragmentDirections.actionToMarketingPreferencesFragment())
                } else if (link == "deliveryshark" || link == "deliveree" || link == "store") {
                    val storeId = data.lastPathSegment
                    // Only a digits-only last path segment within Int is used as a branch id.
                    if (storeId != null && TextUtils.isDigitsOnly(storeId) && storeId.toIntOrNull() != null) {
                        isLoading = true
                        findBranchById(storeId.toInt())
                        // Clearing the intent data means a later checkDeepLink on the same
                        // activity intent does not look the branch up again.
                        intent.data = null
                    }
                }
            }
        }
    }

    private fun setupGoogleMapService() {
        // Restaurants return early, so their saved postcode and location are never put back into
        // the field.
        if (company.companyType == "RESTAURANT") {
            return
        }
        val storeMapService = mainViewModel.storeSearchMapService
        if (storeMapService == "zipcode2_no_geo") {
            setupZipCodeToAddress()
        }
    }

    private fun setupZipCodeToAddress() {
        viewBinding.etPostCode.setHint(R.string.enter_postcode)
        // Both prefs must be present; hitGoogleMapAPI writes them together after a successful
        // geocode.
        if (viewModel.prefs.postCodeSave != null && viewModel.prefs.latLngSave != null) {
            latLngPicker = viewModel.prefs.latLngSave
            viewBinding.etPostCode.setText(viewModel.prefs.postCodeSave)
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icDrawer.setOnClickListener { (activity as MainActivity).toggleDrawer() }
        viewBinding.etPostCode.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // performClick runs the search listener even though handleCustomView hides
                // imageBtnSearch, so the Done key still searches.
                viewBinding.imageBtnSearch.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        viewBinding.imageBtnSearch.setOnClickListener {
            hideKeyboard()
            search()
        }
        viewBinding.btnSearch.setOnClickListener {
            hideKeyboard()
            search()
        }
        viewBinding.imgPromotionsOffers.setOnClickListener { openAppInbox() }
    }

    private fun search() {
        // The input is uppercased with Locale.ROOT so the result does not depend on the device
        // locale and can be compared with the postcode saved in prefs.
        val postCodeInput = viewBinding.etPostCode.text.toString().removeWS().uppercase(Locale.ROOT)
        val companyType = company.companyType
        val delivery = company.deliveryZoneType
        val country = Util.getCompanyLocale(company).country
        if (postCodeInput.isEmpty()) {
            showToast(R.string.postcode_required)
            return
        }
        if (isCityPolygon) {
            if (mainViewModel.storeSearchMapService != "autocomplete_only") {
                if (mainViewModel.storeSearchMapService == "zipcode2_no_geo" && companyType != "RESTAURANT") {
                    val latLng = viewModel.prefs.latLngSave
                    val postCode = viewModel.prefs.postCodeSave
                    // A match with the saved postcode reuses the stored location and skips both
                    // network calls. For example, entering the same postcode again goes straight
                    // to gotoStoreScreen.
                    if (latLng != null && postCode == postCodeInput) {
                        gotoStoreScreen(latLng, postCodeInput)
                    } else if (delivery == "ZIPCODE2" && country == "GB") {
                        // UK ZIPCODE2 zones skip the full postcode check
                    } else {
                        checkIsFullPostCodeZipcode2NoGeo(postCodeInput)
                    }
                }
            }
        }
    }

    private fun checkIsFullPostCodeZipcode2NoGeo(postCodeInput: String) {
        // The country code comes from the company's locale, not the device locale.
        viewModel.isFullPostCode(postCodeInput, Util.getCompanyLocale(company).country)
            .observe(owner) { resource ->
                if (resource.isLoading()) {
                    isLoading = true
                }
                if (resource.isSuccess()) {
                    val success = resource.data
                    if (success != null && success.successful == true) {
                        // isLoading is left true here so the spinner stays visible into geocoding,
                        // and hitGoogleMapAPI clears it.
                        hitGoogleMapAPI(postCodeInput)
                    } else {
                        isLoading = false
                        showAlertDialog(R.string.postcode_invalid_length)
                    }
                } else if (resource.isError()) {
                    isLoading = false
                    shortToast(R.string.response_error)
                }
            }
    }

    /**
     * Every assignment shows or hides the progress bar, so the flag and the spinner always match.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            viewBinding.progressBar.setVisible(value)
        }

    private fun hitGoogleMapAPI(postCodeInput: String) {
        viewModel.hitGoogleMapAPI(postCodeInput).observe(owner) { resource ->
            if (!resource.isLoading()) {
                isLoading = false
            }
            if (resource.isSuccess()) {
                var geocodeStatus: String? = resource.data?.status?.lowercase()
                // A partial match overrides the status. For example, status "OK" with partialMatch
                // true becomes "zero_results" and shows the invalid-postcode dialog instead of
                // navigating.
                geocodeStatus = if (resource.data?.results?.firstOrNull()?.partialMatch == true) {
                    "zero_results"
                } else {
                    geocodeStatus
                }

                if (geocodeStatus == "ok") {
                    val latLng =
                        resource.data?.results?.firstOrNull()?.geometry?.location?.let { location ->
                            LatLng(location.lat, location.lng)
                        }

                    latLng?.let {
                        // Saving the location and postcode together lets the next search with the
                        // same postcode skip geocoding.
                        viewModel.prefs.latLngSave = it
                        viewModel.prefs.postCodeSave = postCodeInput
                        // Stores the long name of the first address component whose first type is
                        // ROUTE, or null if there is none.
                        viewModel.prefs.addressSave = resource.data?.results?.firstOrNull()
                            ?.addressComponents?.firstOrNull { it.types[0] == AddressComponentType.ROUTE }?.longName
                        gotoStoreScreen(it, postCodeInput)
                        // Returning here skips the error toast below, which shows only when the
                        // first result has no location.
                        return@observe
                    }
                    showToast(R.string.response_error)
                } else if (geocodeStatus == "zero_results") {
                    showAlertDialog(R.string.postcode_invalid2)
                } else {
                    showToast(resource.data?.error_message ?: getString(R.string.response_error))
                }
            } else if (resource.isError()) {
                showToast(R.string.response_error)
            }
        }
    }


    private fun gotoStoreScreen(latLng: LatLng, postCodeInput: String) {
        // Restaurants are sent to a branch lookup by location; all other company types go straight
        // to the branch list.
        if (company.companyType == "RESTAURANT") {
            getBranchesGeoLocation(latLng, postCodeInput)
        } else {
            navigate(
                HomeFragmentDirections.actionToBranchListFragment(
                    latLng = latLng,
                    postCode = postCodeInput
                )
            )
        }
    }


    private fun getBranchesGeoLocation(latLng: LatLng, postCodeInput: String) {
        viewModel.getBranches(deliveryZoneType, latLng.latitude, latLng.longitude, postCodeInput)
            .observe(owner) { resource ->
                if (resource.isSuccess()) {
                    resource.data?.let {
                        // With exactly one branch, its menu opens through findBranchById, which
                        // clears isLoading itself. Zero or several branches go to the store
                        // listing, so a list of size 0 does not reach showNoStores.
                        when (it.size) {
                            1 -> findBranchById(it.first().id)
                            else -> {
                                isLoading = false
                                openStoreListing(latLng)
                            }
                        }
                    } ?: run {
                        isLoading = false
                        showNoStores()
                    }

                }

                if (resource.isError()) {
                    isLoading = false
                    showToast(R.string.response_error)
                }
            }
    }


    private fun openStoreListing(latLng: LatLng) {
        showToast("openStoreListing: $latLng")
    }

    private fun findBranchById(branchId: Int) {
        viewModel.getBranch(branchId).observe(viewLifecycleOwner) { resource ->
            if (resource.isSuccess() || resource.isError()) {
                isLoading = false
                if (resource.data != null) {
                    navigate(
                        HomeFragmentDirections.actionToBranchMenuFragment(
                            resource.data!!
                        )
                    )
                } else isLoading = false
            }
        }
    }

    private fun showNoStores() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.no_stores)
        builder.setPositiveButton(R.string.alert_ok) { dialog, which -> dialog.dismiss() }
        // Making the dialog non-cancelable means only the OK button closes it.
        builder.setCancelable(false)
        builder.show()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentHomePostCodeBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentHomePostCodeBinding.bind(view)

    /* CleverTap */
    private fun initCleverTap() {
        // The listeners are registered only when the instance exists, and the !! in
        // updateCountAppInbox depends on that, since the inbox callbacks come only through these
        // registrations.
        if (mainViewModel.clevertapDefaultInstance != null) {
            viewBinding.imgPromotionsOffers.visibility = View.VISIBLE
            mainViewModel.clevertapDefaultInstance?.setCTPushNotificationListener(this)
            mainViewModel.clevertapDefaultInstance?.setCTNotificationInboxListener(this)
            viewBinding.imgPromotionsOffers.visibility = View.VISIBLE
            mainViewModel.clevertapDefaultInstance?.initializeInbox()
            mainViewModel.clevertapDefaultInstance?.enableDeviceNetworkInfoReporting(true)
            mainViewModel.clevertapDefaultInstance?.setDisplayUnitListener(this)
        }
    }

    /**
     * Both inbox callbacks refresh the unread badge, so it updates on initialisation and on every
     * message change.
     */
    override fun inboxDidInitialize() {
        updateCountAppInbox()
    }

    override fun inboxMessagesDidUpdate() {
        updateCountAppInbox()
    }

    override fun onNotificationClickedPayloadReceived(payload: HashMap<String, Any>?) {

    }

    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {
        if (units != null) {
            // Each unit may open its own dialog, so several units arriving together show stacked
            // dialogs.
            for (displayunit in units) {
                prepareDisplayView(displayunit)
            }
        }
    }

    private fun prepareDisplayView(cleverTapDisplayUnit: CleverTapDisplayUnit) {
        // Only the first content entry supplies the title, message and action URL.
        if (cleverTapDisplayUnit.contents != null && cleverTapDisplayUnit.contents.size > 0) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(cleverTapDisplayUnit.contents[0].title)
            builder.setMessage(cleverTapDisplayUnit.contents[0].message)
            builder.setNegativeButton(R.string.alert_ok) { dialog, which -> dialog.dismiss() }
            builder.setPositiveButton(R.string.let_go) { dialog, which ->
                dialog.dismiss()
                val intent = Intent(Intent.ACTION_VIEW)
                // The action URL is opened with a generic ACTION_VIEW intent, so the system picks
                // the handling app.
                intent.data = Uri.parse(cleverTapDisplayUnit.contents[0].actionUrl)
                startActivity(intent)
            }
            builder.setCancelable(true)
            builder.show()
        }
    }


    private fun updateCountAppInbox() {
        val unreadCount = mainViewModel.clevertapDefaultInstance!!.inboxMessageUnreadCount
        // Shows the unread count as a counter badge on the promotions icon.
        viewBinding.imgPromotionsOffers.setBadgeValue(unreadCount)
            .setBadgeOvalAfterFirst(true)
            .setBadgeTextSize(12F)
            .setBadgePosition(1)
            .setShowCounter(true)
            .setBadgePadding(1)
    }

    private fun openAppInbox() {
        // Two inbox tabs are passed with fixed labels, and the colours below are given as hex
        // strings, as CTInboxStyleConfig expects.
        val tabs = ArrayList<String>()
        tabs.add("Promotions")
        tabs.add("Offers")
        val styleConfig = CTInboxStyleConfig()
        styleConfig.tabs = tabs
        styleConfig.tabBackgroundColor = "#272727"
        styleConfig.selectedTabIndicatorColor = "#E6E21C"
        styleConfig.selectedTabColor = "#E6E21C"
        styleConfig.unselectedTabColor = "#FFFFFF"
        styleConfig.backButtonColor = "#FFFFFF"
        styleConfig.navBarTitleColor = "#FFFFFF"
        styleConfig.navBarTitle = "MY INBOX"
        styleConfig.navBarColor = "#272727"
        styleConfig.inboxBackgroundColor = "#FFFFFF"
        // The inbox opens only when a CleverTap instance exists; otherwise the tap does nothing.
        if (mainViewModel.clevertapDefaultInstance != null) {
            mainViewModel.clevertapDefaultInstance?.showAppInbox(styleConfig)
        }
    }
}
