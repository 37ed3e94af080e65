/*
 * Shows a company's branches for a chosen category, sub-categories and place, and narrows them by
 * name search or by the filters screen. The first initViewModel call works out the starting
 * choice: the main view model's saved filter comes before the navigation arguments, and the
 * location comes from the arguments, then the saved preferences, then a geocoded post code. Every
 * change (search, filter result, geocode answer) ends in getBranches, which swaps the adapter's
 * items. The filters screen gets the current choice as arguments and sends its answer back as a
 * Bundle result, which applyFilter turns into new ids and a fresh load.
 */
package com.evnelia.ui.branch_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentBranchListBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.Company
import com.evnelia.ui.branch_list.filters_categories.BranchFiltersCategoryBusinessFragment
import com.evnelia.ui.main.MainActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The company's branches for a category/sub-category, a location (latLng, or the post code's),
 * a city or an area. It is the home screen's child for a PORTAL store listing (then only
 * "postCode" is passed, and the drawer icon shows instead of back) and the destination
 * branchListFragment otherwise. A tap opens the branch's menu; the filter icon opens the
 * category/cuisine filters, whose choice comes back as a navigation result.
 */
class BranchListFragment : BaseNavFragment<BranchListViewModel, FragmentBranchListBinding>() {

    override val viewModel: BranchListViewModel by viewModel()

    private val args by navArgs<BranchListFragmentArgs>()

    /**
     * Built only when a company is known; stays null otherwise, and every later use is null-safe.
     */
    private var adapter: BranchAdapter? = null
    /**
     * The one list the adapter was given; loads refill it in place and do not replace it.
     */
    private val branches = arrayListOf<Branch>()
    /**
     * Taken once from the view model on the first init; while it is null, no adapter is built and
     * no branches are loaded.
     */
    private var company: Company? = null
    private var latLng: LatLng? = null
    /**
     * -1 means no category, the default of the arguments and of the filters screen.
     */
    private var businessCategoryId = -1
    /**
     * May hold -1, copied in from the arguments' single default sub-category; the filter button
     * and setTitle drop values below 0.
     */
    private var businessSubCategoryIds = arrayListOf<Int>()
    private var searchName: String? = null
    /**
     * Becomes true after the first filter result and stays true for every later load.
     */
    private var isFilter = false

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentBranchListBinding {
        return FragmentBranchListBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentBranchListBinding {
        return FragmentBranchListBinding.bind(view)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Registered for every view: the filters screen answers after this view was rebuilt.
        getNavigationResult(BranchFiltersCategoryBusinessFragment.RESULT_KEY)?.let { result ->
            result.observe(owner) {
                // The value is cleared before use, so an observer registered later, once the view
                // is rebuilt, does not apply the same filter a second time.
                if (it is Bundle) {
                    result.value = null
                    applyFilter(it)
                }
            }
        }
        // The rest runs once: the list and the filter stay with the fragment when the view is
        // rebuilt on coming back.
        if (initiated) return else initiated = true
        company = viewModel.getCompany.value
        // A filter chosen earlier and kept in the main view model comes before the arguments, so
        // it carries over to a new branch list.
        businessCategoryId = mainViewModel.businessCategorySelected?.id ?: args.businessCategoryId
        // With no saved sub-categories, the argument's single id is used, for example [-1] when
        // none was passed.
        businessSubCategoryIds = ArrayList(mainViewModel.listSubCategoryIdSelected.ifEmpty {
            listOf(args.businessSubCategoryId)
        })
        // The arguments' location comes first, then the last one saved in preferences; the post
        // code is geocoded only if both are missing.
        latLng = args.latLng ?: mainViewModel.prefs.latLngSave

        setUpRecyclerView()
        setTitle()
        val postCode = args.postCode
        // A blank post code, or a location already known, skips geocoding; the branches then load
        // with whatever latLng, city and area there are.
        if (latLng == null && !postCode.isNullOrBlank()) {
            findLocation(postCode)
        } else {
            getBranches()
        }
    }

    override fun initView() {
        super.initView()
        // The store-listing flag picks which icon shows: the drawer icon or the back arrow, never
        // both.
        viewBinding.icDrawer.setVisible(mainViewModel.storeListing)
        viewBinding.ivBack.setVisible(!mainViewModel.storeListing)
        // The filter icon shows only when the company has business categories to choose from.
        viewBinding.ivFilter.setVisible(!company?.businessCategories.isNullOrEmpty())
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icDrawer.setOnClickListener {
            (activity as? MainActivity)?.toggleDrawer()
        }
        viewBinding.ivBack.setOnClickListener {
            navigateUp()
        }
        viewBinding.ivFilter.setOnClickListener {
            navigate(
                BranchListFragmentDirections.actionToBranchFiltersCuisinesFragment(
                    latLng,
                    businessCategoryId,
                    businessSubCategoryIds.filter { it > -1 }.toIntArray()
                )
            )
        }
        viewBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                // A blank or whitespace-only query becomes null, which clears the name filter on
                // the next load.
                searchName = viewBinding.etSearch.text.toString().trim().ifEmpty { null }
                getBranches()
                // Returning true consumes the search action; any other IME action is passed on.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun setUpRecyclerView() {
        val company = company ?: return
        adapter = BranchAdapter(
            branches,
            ::clickListener,
            mainViewModel.prefs.business,
            company,
            mainViewModel.config
        )
        viewBinding.rvBranches.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvBranches.adapter = adapter
    }

    /**
     * The category's name, else the area, city or post code, else a plain title; a single
     * sub-category's name replaces it once the sub-categories are loaded.
     */
    private fun setTitle() {
        // For example, with category id 4 not among the company's categories, area null and city
        // "Leeds", the title becomes "Leeds". It falls back to the upper-cased post code and then
        // to the default string.
        val category = company?.businessCategories?.firstOrNull { it.id == businessCategoryId }
        viewBinding.tvTitle.text = category?.name ?: args.area ?: args.city
                ?: args.postCode?.uppercase() ?: getString(R.string.branch_list_title)

        // Only exactly one real sub-category gets its name shown: [7] loads the names, while [-1],
        // [] and [3, 7] all return here.
        val subCategoryId = businessSubCategoryIds.singleOrNull()?.takeIf { it > -1 } ?: return
        val deliveryZoneType = company?.deliveryZoneType ?: return
        viewModel.getBusinessSubCategories(
            businessCategoryId.takeIf { it > -1 },
            latLng,
            deliveryZoneType
        ).observe(owner) { resource ->
            if (resource.isSuccess) {
                resource.data?.firstOrNull { it.id == subCategoryId }?.name?.let {
                    viewBinding.tvTitle.text = it
                }
            }
        }
    }

    /**
     * Geocodes the post code into latLng, then lists the branches (without a location if the post
     * code is not found).
     */
    private fun findLocation(postCode: String) {
        viewModel.hitGoogleMapAPI(postCode).observe(owner) { resource ->
            viewBinding.progressBar.setVisible(resource.isLoading)
            if (resource.isLoading) return@observe
            // The status is compared ignoring case; any other status, or an answer with no
            // results, leaves latLng null.
            if (resource.data?.status.equals("ok", true)) {
                resource.data?.results?.firstOrNull()?.geometry?.location?.let {
                    latLng = LatLng(it.lat, it.lng)
                }
            }
            // Runs on every finished answer, success or error, so the list still loads without a
            // location.
            getBranches()
        }
    }

    private fun getBranches() {
        val company = company ?: return
        viewModel.getBranches(
            businessCategoryId,
            businessSubCategoryIds,
            company.deliveryZoneType,
            latLng,
            args.city,
            args.area,
            searchName,
            isFilter
        ).observe(owner) { resource ->
            viewBinding.progressBar.setVisible(resource.isLoading)
            // Loading and error states leave the current rows in place; only a success replaces
            // them.
            if (resource.isSuccess) {
                branches.clear()
                resource.data?.let { branches.addAll(it) }
                // An empty success shows the no-branches message instead of the list.
                adapter?.setItems(branches)
                viewBinding.tvNoBranches.setVisible(branches.isEmpty())
            } else if (resource.isError) {
                showToast(resource.error?.message ?: getString(R.string.response_error))
            }
        }
    }

    /**
     * The filters screen's choice: a category (null for none) and its sub-category ids. With no
     * category the list goes back to the arguments' category and sub-category.
     */
    private fun applyFilter(result: Bundle) {
        // Null when the filters screen was cleared or had nothing selected.
        val category = result.getSerializable(BranchFiltersCategoryBusinessFragment.KEY_BUSINESS_CATEGORY) as BusinessCategory?
        val subCategoryIds =
            result.getIntegerArrayList(BranchFiltersCategoryBusinessFragment.KEY_BUSINESS_SUB_CATEGORY_IDS)
                ?: arrayListOf()
        // Saved in the main view model so that the next branch list starts from this choice (see
        // initViewModel).
        mainViewModel.businessCategorySelected = category
        mainViewModel.listSubCategoryIdSelected = subCategoryIds
        if (category != null) {
            businessCategoryId = category.id
            businessSubCategoryIds = ArrayList(subCategoryIds)
        } else {
            // A cleared filter falls back to the arguments, including their -1 defaults.
            businessCategoryId = args.businessCategoryId
            businessSubCategoryIds = arrayListOf(args.businessSubCategoryId)
        }
        isFilter = true
        // Refreshes the title for the new category or single sub-category before the reload.
        setTitle()
        getBranches()
    }

    /**
     * Loads the whole branch (the list leaves out taxes, opening times and more) and opens its
     * menu.
     */
    private fun clickListener(branch: Branch) {
        viewModel.getBranch(branch.id).observe(owner) { resource ->
            viewBinding.progressBar.setVisible(resource.isLoading)
            if (resource.isSuccess) {
                resource.data?.let { openBranchMenu(it) }
            } else if (resource.isError) {
                showToast(resource.error?.message ?: getString(R.string.response_error))
            }
        }
    }

    private fun openBranchMenu(branch: Branch) {
        mainViewModel.branch = branch
        // The cart's branch id is set before navigating, so the menu screen starts with the cart
        // tied to this branch.
        mainViewModel.shoppingCart.branchId = branch.id
        navigate(BranchListFragmentDirections.actionToBranchMenuFragment(branch))
    }
}
