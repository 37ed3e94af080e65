/*
 * Chooses which child screen fills the home container, from the stored company's type and delivery
 * zone and from the last workflow setting whose channel is ANDROID or ALL. The choice is made once
 * per fragment instance, 100 ms after the first initView, and the initiated flag guards it. Every
 * initView still clears the selected business category and subcategories. Each helper scans the
 * setting's key/value params (default_view, list_businesscategories_layout, address_view,
 * store_search_map_service) and returns early on the first match.
 */
package com.evnelia.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomeBinding
import com.evnelia.extentions.runAfter
import com.evnelia.ui.branch_list.BranchListFragment
import com.evnelia.ui.home.button.HomeButtonFragment
import com.evnelia.ui.home.category.HomeCategoryCircleRockHeroFragment
import com.evnelia.ui.home.cityarea.HomeCityAreaFragment
import com.evnelia.ui.home.postcode.HomePostCodeFragment
import com.evnelia.ui.home.postcode.HomePostCodeLatLongGridFragment
import com.evnelia.ui.menu.BranchMenuFragment
import org.koin.android.ext.android.get

class HomeFragment : BaseNavFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * Scoped to the main_navigation graph, so fragments in that graph share one instance; the
     * factory's three dependencies come from Koin.
     */
    override val viewModel by navGraphViewModels<HomeViewModel>(R.id.main_navigation) {
        HomeViewModel.Factory(get(), get(), get())
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentHomeBinding.bind(view)

    override fun initView() {
        super.initView()

        // Runs on every initView, not only the first, so returning to home always drops any
        // earlier category selection.
        mainViewModel.businessCategorySelected = null
        mainViewModel.listSubCategoryIdSelected = arrayListOf()

        // initiated is set synchronously below, so a second initView inside the 100 ms window does
        // not schedule a second pick.
        if (!initiated) {
            runAfter(100) {
                // Saved to prefs before branching, and it is true whenever the key exists,
                // whatever its value.
                val isBusiness = isBusiness()
                mainViewModel.prefs.business = isBusiness
                // The checks run in priority order: restaurant, then portal store listing, then
                // business categories, then city/area zones, and the postcode screen otherwise.
                if (isRestaurant()) {
                    when (viewType()) {
                        "home" -> {
                            initFragment(HomeButtonFragment())
                        }
                        else -> {
                            // A single-branch company skips the postcode step, and the stored
                            // branch goes to the menu as the serializable "branch" argument.
                            if (mainViewModel.prefs.isSingleBranch) {
                                val bundle = Bundle()
                                bundle.putSerializable("branch", viewModel.prefs.branch)
                                val menuFragment = BranchMenuFragment()
                                menuFragment.arguments = bundle
                                initFragment(menuFragment)
                            } else {
                                initFragment(HomePostCodeFragment())
                            }
                        }
                    }
                } else if (isStoreListing()) {
                    val bundle = Bundle()
                    bundle.putString("postCode", viewModel.prefs.postCodeSave)
                    val fragment = BranchListFragment()
                    fragment.arguments = bundle
                    initFragment(fragment)
                } else if (isBusiness) {
                    // Example: company deliveryZoneType ZIPCODE with no grid layout gives
                    // addressType "search_by_postcode", which matches neither case and opens the
                    // hero category screen.
                    if (isGridLayout() && isBusinessCategories()) {
                        initFragment(HomePostCodeLatLongGridFragment())
                    } else {
                        when (addressType()) {
                            //MAP
                            "google_map_view" -> {
                                initFragment(HomeMapFragment())
                            }
                            "search_by_postcode_lat_long" -> {
                                initFragment(HomePostCodeLatLongGridFragment())
                            }
                            else -> {
                                initFragment(HomeCategoryCircleRockHeroFragment())
                            }
                        }
                    }
                } else if (isCityArea()) {
                    initFragment(HomeCityAreaFragment())
                } else {
                    initFragment(HomePostCodeFragment())
                }
            }
        }

        initiated = true
    }

    /**
     * Returns "home" only for a RESTAURANT company that has a default_view param equal to "home";
     * every other case, including no company or no setting, gives "menu".
     */
    private fun viewType(): String {
        viewModel.prefs.company?.let {
            if (it.companyType == "RESTAURANT") {
                getWorkFlowSetting()?.workFlowSettingParams?.filter { items ->
                    items.key == "default_view"
                }?.forEach { items ->
                    if (items.value == "home") {
                        return "home"
                    }
                }
            }
        }
        return "menu"
    }

    private fun isRestaurant(): Boolean {
        viewModel.prefs.company?.let {
            if (it.companyType == "RESTAURANT") return true
        }
        return false
    }

    /**
     * Besides answering, a match sets mainViewModel.storeListing to true; nothing here sets it
     * back to false.
     */
    private fun isStoreListing(): Boolean {
        viewModel.prefs.company?.let { it ->
            if (it.companyType == "PORTAL") {
                getWorkFlowSetting()?.workFlowSettingParams?.filter { items ->
                    items.key == "default_view"
                }?.forEach {
                    if (it.value == "store_listing") {
                        mainViewModel.storeListing = true
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun isBusiness(): Boolean {
        getWorkFlowSetting()?.workFlowSettingParams?.forEach {
            if (it.key == "list_businesscategories_layout") {
                return true
            }
        }
        return false
    }

    private fun isGridLayout(): Boolean {
        getWorkFlowSetting()?.workFlowSettingParams?.forEach {
            if (it.key == "list_businesscategories_layout" && it.value == "grid") {
                return true
            }
        }
        return false
    }

    /**
     * Unlike viewType and isStoreListing, this does not check the company type; only the
     * default_view value counts.
     */
    private fun isBusinessCategories(): Boolean {
        getWorkFlowSetting()?.workFlowSettingParams?.filter { items ->
            items.key == "default_view"
        }?.forEach {
            if (it.value == "business_categories") {
                return true
            }
        }
        return false
    }

    private fun isCityArea(): Boolean {
        viewModel.prefs.company?.let {
            if (it.deliveryZoneType == "CITYAREA") return true
        }
        return false
    }

    /**
     * An address_view of "none" overrides the zone type. For radius or polygon zones the first
     * store_search_map_service param decides, e.g. POLYGON with "zipcode2_no_geo" gives
     * "search_by_postcode_lat_long". If that param is missing, control falls through to the final
     * "none".
     */
    private fun addressType(): String {
        getWorkFlowSetting()?.workFlowSettingParams?.forEach {
            if (it.key == "address_view" && it.value == "none") {
                return "none"
            }
        }
        viewModel.prefs.company?.deliveryZoneType?.let {
            when (it) {
                "RADIUS_MILES",
                "RADIUS_KILOMETRES",
                "POLYGON",
                "CITYPOLYGON" -> {
                    getWorkFlowSetting()?.workFlowSettingParams?.forEach {
                        if (it.key == "store_search_map_service") {
                            return if (it.value == "zipcode2_no_geo") {
                                "search_by_postcode_lat_long"
                            } else {
                                "google_map_view"
                            }
                        }
                    }
                }
                "ZIPCODE", "ZIPCODE2" -> {
                    return "search_by_postcode"
                }
                else -> {
                    return "none"
                }
            }
        }
        return "none"
    }


    /**
     * When several settings match, the last in the list wins whatever its channel. It is null when
     * the list is null or nothing matches, which makes every check above false.
     */
    private fun getWorkFlowSetting() =
        viewModel.workFlowSettings?.lastOrNull {
            it.channel == "ANDROID" || it.channel == "ALL"
        }

    private fun initFragment(fragment: Fragment) {
        // The commit runs inside a delayed callback that may fire after state is saved; allowing
        // state loss avoids the IllegalStateException, but the transaction may not be restored.
        // replace keeps only one child in the container.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
    }

}
