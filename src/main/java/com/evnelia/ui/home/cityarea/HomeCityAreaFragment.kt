/*
 * Drives the home screen where the user picks a city and then an area before browsing stores, with
 * a drawer button and an optional promotions inbox. `initView` reads company settings and sets up
 * the inbox and deep link handling. `initViewModel` binds the shared city and area LiveData to the
 * two labels. `initListeners` opens the pickers and guards navigation until both values exist. A
 * numeric branch id taken from the launch intent is looked up through the view model, and the app
 * navigates straight to that branch's menu.
 */
package com.evnelia.ui.home.cityarea

import android.app.AlertDialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CTInboxStyleConfig
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener
import com.facebook.applinks.AppLinkData
import com.google.android.gms.maps.model.LatLng
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomeCityAreaBinding
import com.evnelia.extentions.setVisible
import com.evnelia.models.AddressFieldRule
import com.evnelia.models.Company
import com.evnelia.models.WorkFlowSetting
import com.evnelia.ui.home.HomeFragmentDirections
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.Toast
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeCityAreaFragment : BaseNavFragment<HomeCityAreaViewModel, FragmentHomeCityAreaBinding>(),
    CTInboxListener, CTPushNotificationListener, DisplayUnitListener {

    override val viewModel: HomeCityAreaViewModel by viewModel()

    private var workFlowSettings: List<WorkFlowSetting> = emptyList()
    private lateinit var company: Company

    private var isCityPolygon: Boolean = false
    private var latLngPicker: LatLng? = null
    private var useZipCode: Boolean = false
    private var deliveryZoneType = ""

    /**
     * Assigning this shows or hides the progress bar through `viewBinding`, so it may only be set
     * once the view exists.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            viewBinding.progressBar.setVisible(value)
        }

    override fun initView() {
        super.initView()
        company = viewModel.company
        // Throws if the preferences hold no work flow settings.
        workFlowSettings = viewModel.workFlowSettings!!

        useZipCode = false
        // The last matching rule wins. For example, rules [zipCode, postCode] leave `useZipCode`
        // false, and [postCode, zipCode] leave it true.
        for (rule: AddressFieldRule in company.addressFieldRules) {
            if (rule.fieldName == "zipCode") {
                useZipCode = true
            } else if (rule.fieldName == "postCode") {
                useZipCode = false
            }
        }
        // Throws if the company has no delivery zone type. Any type not listed below leaves
        // `isCityPolygon` at its previous value.
        deliveryZoneType = company.deliveryZoneType!!
        when (deliveryZoneType) {
            "RADIUS_MILES" -> isCityPolygon = true
            "RADIUS_KILOMETRES" -> isCityPolygon = true
            "POLYGON" -> isCityPolygon = true
            "CITYPOLYGON" -> isCityPolygon = true
            "CITYAREA" -> {}
        }
        // clevertap
        initCleverTap()
        checkDeepLink()

        // The drawer icon takes its tint from the navbar text colour list in the shared config.
        viewBinding.icDrawer.imageTintList =
            mainViewModel.config.navbarTextColorList
    }

    override fun initViewModel() {
        super.initViewModel()
        // A new city invalidates the current area, so the area is cleared and its label goes back
        // to the grey prompt. The area's own city (re-delivered to a rebuilt view, or picked again)
        // keeps the area and its label.
        mainViewModel.city.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // A null city with no area counts as the same city, because both sides are null. A
            // real city with no area counts as new, so the area is cleared again and the prompt is
            // restored.
            val newCity = mainViewModel.area.value?.cityID != it?.id
            if (newCity) mainViewModel.setArea(null)
            viewBinding.tvCity.text = it?.city
            // The city label turns black in both branches, before the early return.
            viewBinding.tvCity.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            if (!newCity) return@Observer
            viewBinding.tvArea.text = resources.getString(R.string.select_your_area)
            viewBinding.tvArea.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.secondary_text_dark
                )
            )
        })

        mainViewModel.area.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // A null area still sets the label black with empty text.
            viewBinding.tvArea.text = it?.area
            viewBinding.tvArea.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )

        })
    }

    private fun checkDeepLink() {
        // Deep links are only handled for the flavors that register them
        if ("sampledelivery" == "deliveree" || "sampledelivery" == "deliveryshark") {
            // Facebook AppLinks
            AppLinkData.fetchDeferredAppLinkData(
                requireActivity()
            ) { appLinkData ->
            }
            // check branch
            var link = requireActivity().intent.data
            // Only these hosts are treated as branch links, and the last path segment must be all
            // digits, within Int, to be read as a branch id.
            if (link != null && link.host != null && (link.host == "deliveryshark" || link.host == "deliveree" || link.host == "store")) {
                val segment = link.lastPathSegment
                // `isDigitsOnly` alone would accept "99999999999", which overflows Int, so
                // `toIntOrNull` rejects it. An empty segment also fails `toIntOrNull`.
                if (segment != null && TextUtils.isDigitsOnly(segment) && segment.toIntOrNull() != null) {
                    isLoading = true
                    findBranchById(segment.toInt())
                    // Clearing the intent data stops the same link from being looked up again the
                    // next time `initView` runs on this activity.
                    requireActivity().intent.data = null
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icDrawer.setOnClickListener {
            (activity as MainActivity).toggleDrawer()
        }
        viewBinding.lnCity.setOnClickListener {
            val dialogFragment = SelectCityDialog(false)
            dialogFragment.show(requireActivity().supportFragmentManager, "dialog_select_city")
        }
        viewBinding.lnArea.setOnClickListener {
            // The area picker needs a city first, because areas are listed per city.
            if (mainViewModel.city.value != null) {
                val dialogFragment = SelectAreaDialog(false)
                dialogFragment.show(requireActivity().supportFragmentManager, "dialog_select_area")
            } else {
                Toast.show(requireActivity(), R.string.city_required)
            }
        }
        // The city is checked before the area, so a user with neither sees the message that asks
        // for a city.
        viewBinding.btnShowRestaurants.setOnClickListener {
            if (mainViewModel.city.value == null) {
                Toast.show(requireActivity(), R.string.city_area_required)
            } else if (mainViewModel.area.value == null) {
                Toast.show(requireActivity(), R.string.area_required)
            } else {
                navigate(
                    HomeFragmentDirections.actionToBranchListFragment(
                        city = mainViewModel.city.value?.city,
                        area = mainViewModel.area.value?.area
                    )
                )
            }
        }
        viewBinding.imgPromotionsOffers.setOnClickListener {
            openAppInbox()
        }
    }

    private fun findBranchById(id: Int) {
        viewModel.getBranch(id).observe(viewLifecycleOwner) {
            // Intermediate states are ignored. The spinner is only cleared once the lookup reports
            // success or error.
            if (it.isSuccess || it.isError) {
                isLoading = false
                // If there is no branch data, whether from an error or an empty success, the user
                // stays on this screen with the spinner hidden.
                if (it.data != null) {
                    navigate(
                        HomeFragmentDirections.actionToBranchMenuFragment(it.data!!)
                    )
                } else {
                    isLoading = false
                }
            }
        }
    }

    private fun showNoStores() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.no_stores)
        builder.setPositiveButton(R.string.alert_ok) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setCancelable(false)
        builder.show()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentHomeCityAreaBinding.inflate(inflater, parent, false)

    override fun bindViewBinding(view: View) = FragmentHomeCityAreaBinding.bind(view)

    /**
     * The inbox icon is shown, and this fragment is registered for push and inbox callbacks, only
     * when a CleverTap instance exists. The inbox callbacks below rely on that.
     */
    private fun initCleverTap() {
        if (mainViewModel.clevertapDefaultInstance != null) {
            viewBinding.imgPromotionsOffers.visibility = View.VISIBLE
            mainViewModel.clevertapDefaultInstance?.setCTPushNotificationListener(this)
            mainViewModel.clevertapDefaultInstance?.setCTNotificationInboxListener(this)
            viewBinding.imgPromotionsOffers.visibility = View.VISIBLE
            mainViewModel.clevertapDefaultInstance?.initializeInbox()
        }
    }

    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {

    }

    override fun onNotificationClickedPayloadReceived(payload: HashMap<String, Any>?) {

    }

    /**
     * The badge is refreshed both when the inbox first initialises and whenever its messages
     * change.
     */
    override fun inboxDidInitialize() {
        updateCountAppInbox()
    }

    override fun inboxMessagesDidUpdate() {
        updateCountAppInbox()
    }

    /**
     * The `!!` holds because this is only reached from inbox callbacks, which are registered only
     * for a non-null instance.
     */
    private fun updateCountAppInbox() {
        viewBinding.imgPromotionsOffers.setBadgeValue(
            mainViewModel.clevertapDefaultInstance!!.inboxMessageUnreadCount
        )
            .setBadgeOvalAfterFirst(true)
            .setBadgeTextSize(12f)
            .setBadgePosition(1)
            .setShowCounter(true)
            .setBadgePadding(1)

    }

    /**
     * Builds a two-tab inbox style with fixed colours and title, then opens the inbox only if an
     * instance exists.
     */
    private fun openAppInbox() {
        val tabs: ArrayList<String> = ArrayList()
        tabs.add("Promotions")
        tabs.add("Offers")
        val style = CTInboxStyleConfig()
        style.tabs = tabs
        style.tabBackgroundColor = "#272727"
        style.selectedTabIndicatorColor = "#E6E21C"
        style.selectedTabColor = "#E6E21C"
        style.unselectedTabColor = "#FFFFFF"
        style.backButtonColor = "#FFFFFF"
        style.navBarTitleColor = "#FFFFFF"
        style.navBarTitle = "MY INBOX"
        style.navBarColor = "#272727"
        style.inboxBackgroundColor = "#FFFFFF"
        if (mainViewModel.clevertapDefaultInstance != null) {
            mainViewModel.clevertapDefaultInstance?.showAppInbox(style)
        }
    }
}
