/*
 * Shows the home screen's single button. On setup it loads the company logo into the top banner
 * and, when BuildConfig.USE_KOCHAVA is set, sends a deep-link analytics event. A click on the
 * button sends the user to the map, to a store search, or straight to one branch's menu. The
 * choice comes from a route key that addressType builds from the workflow settings and the
 * company's delivery zone type, both read from mainViewModel.prefs. getWorkFlowSetting picks which
 * workflow setting addressType reads. The drawer icon casts the host activity to MainActivity.
 */
package com.evnelia.ui.home.button

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomeButtonBinding
import com.evnelia.extentions.setVisible
import com.evnelia.models.WorkFlowSetting
import com.evnelia.ui.home.HomeViewModel
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.Fade
import com.evnelia.utils.Util
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeButtonFragment :
    BaseNavFragment<HomeViewModel, FragmentHomeButtonBinding>()
{
    override val viewModel by viewModel<HomeViewModel>()

    /**
     * The base setup runs first. After it come the logo load and the optional deep-link event.
     */
    override fun initView() {
        super.initView()

        handleCustomView()
        loadLogo()
        checkDeepLink()
    }


    private fun checkDeepLink(){
        if (BuildConfig.USE_KOCHAVA){
            Event.buildWithEventType(EventType.DEEPLINK).setUri("tootingdelivery://").send()
        }
    }

    override fun initListeners() {
        super.initListeners()

        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        viewBinding.icDrawer.setOnClickListener {
            (activity as MainActivity).toggleDrawer()
        }
        // Routing by key: "google_map_view" goes to the map. "none" goes to the stored branch's
        // menu when prefs mark a single branch, otherwise to the map. The postcode keys and any
        // other value go to the store search. addressType is recomputed for each comparison.
        viewBinding.btnOpenMap.setOnClickListener {
            if (addressType() == "google_map_view"){
                navigate(HomeButtonFragmentDirections.actionToHomeMapFragment())
            }else if (addressType() == "none"){
                if (mainViewModel.prefs.isSingleBranch) {
                    val branch = mainViewModel.prefs.branch
                    // If prefs say single branch but no branch is stored, the click does nothing.
                    branch?.let {
                        navigate(HomeButtonFragmentDirections.actionToBranchMenuFragment(it))
                    }
                }else {
                    navigate(HomeButtonFragmentDirections.actionToHomeMapFragment())
                }

            }else if (addressType() == "search_by_postcode" || addressType() == "search_by_postcode_lat_long"){
                navigate(HomeButtonFragmentDirections.actionToBranchSearchStoreFragment())
            }else {
                navigate(HomeButtonFragmentDirections.actionToBranchSearchStoreFragment())
            }
        }

    }

    /**
     * Builds the route key. An address_view param equal to "none" wins first. Zone types ZIPCODE
     * and ZIPCODE2 give "search_by_postcode". A null company, a null zone type, an unlisted zone
     * type, or a radius or polygon zone without the map-service param all end at "none". Example:
     * zone POLYGON with store_search_map_service = "zipcode2_no_geo" gives
     * "search_by_postcode_lat_long", and any other value of that param gives "google_map_view".
     */
    private fun addressType(): String {

        getWorkFlowSetting()?.workFlowSettingParams?.forEach {
            if(it.key == "address_view" && it.value == "none")
                return "none"
        }

        mainViewModel.prefs.company?.deliveryZoneType?.let {
            when (it) {
                "RADIUS_MILES",
                "RADIUS_KILOMETRES",
                "POLYGON",
                "CITYPOLYGON" -> {
                    getWorkFlowSetting()?.workFlowSettingParams?.forEach {
                        if (it.key == "store_search_map_service") {
                            // This return is non-local, so it leaves addressType at the first
                            // store_search_map_service param found.
                            return if (it.value == "zipcode2_no_geo")
                                "search_by_postcode_lat_long"
                            else "google_map_view"
                        }
                    }
                }
                "ZIPCODE",
                "ZIPCODE2" -> {
                    return "search_by_postcode"
                }
            }
        }
        return "none"
    }

    // The last setting matching the Android or all channels wins.
    private fun getWorkFlowSetting(): WorkFlowSetting? {
        // Example: channels [ALL, IOS, ANDROID] yield the ANDROID entry, and [ANDROID, ALL] yield
        // the ALL entry. A null list or no match yields null.
        var workFlowSetting: WorkFlowSetting? = null
        mainViewModel.prefs.workFlowSettings?.forEach {
            if (it.channel == "ANDROID" || it.channel == "ALL"){
                workFlowSetting = it
            }
        }

        return workFlowSetting
    }

    private fun loadLogoOnError(){
        // Hiding the banner stands for both a missing logo and a failed load.
        viewBinding.ivTopBanner.setVisible(false)
    }


    /**
     * The logo loads only when the company's locationWebLogoUrl is non-blank and
     * BuildConfig.HOME_LOGO_ENABLED is true. The URL goes through Util.cloudinaryUrl with 792
     * first, and Picasso shows a transparent placeholder while it loads.
     */
    private fun loadLogo() {
        val isUrlExists = !mainViewModel.prefs.company?.locationWebLogoUrl.isNullOrBlank()

        if (isUrlExists && BuildConfig.HOME_LOGO_ENABLED) {

            val url = Util.cloudinaryUrl(mainViewModel.prefs.company?.locationWebLogoUrl, 792)

            Picasso.get()
                .load(url)
                .placeholder(R.color.transparent)
                .into(viewBinding.ivTopBanner, object : Callback {
                    override fun onSuccess() {
                        // The banner fades from alpha 0 to 1 with a duration argument of 150.
                        Fade.fromTo(viewBinding.ivTopBanner, 0F, 1F, 150)

                    }

                    override fun onError(e: Exception) {
                        loadLogoOnError()
                    }

                })

        } else {
            loadLogoOnError()
        }
    }


    private fun handleCustomView() {
    }

    /**
     * attachToParent is false because the fragment's container attaches the returned view itself.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHomeButtonBinding =
        FragmentHomeButtonBinding.inflate(inflater, container, false)

    /**
     * Binds to a view that has already been inflated, without inflating again.
     */
    override fun bindViewBinding(view: View): FragmentHomeButtonBinding =
        FragmentHomeButtonBinding.bind(view)

}
