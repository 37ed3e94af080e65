/*
 * Shows the company's business categories in a grid and sends taps and incoming links to branch
 * screens. When the company arrives from the view model, its delivery zone type is used to load
 * the categories, which are sorted by id and given to the adapter. Building the grid also reads
 * the launching intent for a "stores" or "store" link. A tap records the category in the shared
 * main view model and loads its subcategories, and the navigateToSubCategory flag lets only the
 * result that follows a tap navigate. Every request posts to isLoading, which drives the progress
 * bar.
 */
package com.evnelia.ui.home.category

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.applinks.AppLinkData
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomeCategoryCircleRockheroBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.shortToast
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.evnelia.ui.home.HomeFragmentDirections
import com.evnelia.ui.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeCategoryCircleRockHeroFragment :
    BaseNavFragment<HomeCategoryViewModel, FragmentHomeCategoryCircleRockheroBinding>() {

    override val viewModel: HomeCategoryViewModel by viewModel()
    /**
     * The lazy adapter holds the list this field points to when the adapter is first read, which
     * happens in setUpRecyclerView after the first successful category load.
     */
    private var list: ArrayList<BusinessCategory> = ArrayList()
    private var businessCategoryId: Int = -1
    private var company: Company? = null
    /**
     * Set by a tap and cleared by the next successful subcategory result, so only that one result
     * triggers navigation.
     */
    private var navigateToSubCategory: Boolean = false
    private lateinit var businessCategory: BusinessCategory
    private val adapter by lazy {
        HomeCategoryRockHeroAdapter(list, ::clickListener)
    }

    companion object {
        const val MAP_ADDRESS = "map_address"
    }

    override fun initViewModel() {
        super.initViewModel()

        // Observers are registered only on the first call, as tracked by initiated, so returning
        // to this fragment does not add duplicate observers.
        if (initiated) return
        initiated = true

        viewModel.getCompany.observe(viewLifecycleOwner) {
            company = it
            // A company whose deliveryZoneType is null loads no categories, and the grid stays
            // empty.
            it.deliveryZoneType?.let { it1 -> getBusinessCategories(it1) }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            viewBinding.progressBar.setVisible(it)

        }
    }

    private fun setUpRecyclerView() {
        checkDeepLinkLinkData()
        viewBinding.rvBusinessCategory.adapter = adapter
        // The column count keeps small lists even: 4 items give a 2x2 grid, 2 items give 2
        // columns, and any other size, such as 5, gives 3 columns.
        val count = when (list.size) {
            4 -> 2
            2 -> list.size
            else -> 3
        }
        viewBinding.rvBusinessCategory.layoutManager =
            GridLayoutManager(viewBinding.rvBusinessCategory.context, count)

        adapter.notifyDataSetChanged()
    }

    /*
        * manually fetching deferred link data from facebook applinks
        * */
    private fun checkDeepLinkLinkData() {
        // The fetched deferred data is ignored, because the callback is empty.
        AppLinkData.fetchDeferredAppLinkData(
            requireActivity()
        ) {
            // appLinkData might be null if there is no data
        }

        val intent = requireActivity().intent
        val data: Uri?

        //a link passed in the "URL" extra takes precedence
        data = if (intent.getStringExtra("URL") != null) {
            Uri.parse(intent.getStringExtra("URL"))

            //otherwise the link comes as the intent data
        } else intent.data

        // Only the hosts "stores" and "store" are handled, matched exactly. Links with any other
        // host are left on the intent.
        data?.host?.let {
            if (it == "stores") {
                //store list link: open the branch list of the given category
                val shareText = data.lastPathSegment
                // Only a numeric last segment within Int is used, e.g. "stores/12" opens the
                // branch list for category 12 with -1 as the subcategory. The link is then
                // cleared, like a store link.
                if (shareText != null && TextUtils.isDigitsOnly(shareText) && shareText.toIntOrNull() != null) {
                    navigate(
                        HomeCategoryCircleFragmentDirections.actionToBranchListFragment(
                            shareText.toInt(), -1
                        )
                    )
                    intent.removeExtra("URL")
                    intent.data = null
                }
            } else if (it == "store") {
                val shareText = data.lastPathSegment
                // For example, "store/7" shows the progress bar and looks up branch 7, and
                // navigation waits for that lookup.
                if (shareText != null && TextUtils.isDigitsOnly(shareText) && shareText.toIntOrNull() != null) {
                    viewModel.isLoading.postValue(true)
                    findBranchById(shareText.toInt())
                    // Clears the URL extra and the intent data so later runs of this check no
                    // longer read the same store link from them.
                    intent.removeExtra("URL")
                    requireActivity().intent.data = null
                }
            }
        }

    }

    private fun findBranchById(branchId: Int) {
        viewModel.getBranch(branchId).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess || result.isError) {
                viewModel.isLoading.postValue(false)
                result.data?.let {
                    navigate(HomeFragmentDirections.actionToBranchMenuFragment(it))
                } ?: viewModel.isLoading.postValue(false)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icDrawer.setOnClickListener {
            (activity as MainActivity).toggleDrawer()
        }
    }

    private fun clickListener(item: BusinessCategory) {
        // The same item is written to both shared fields so other screens can read the selection.
        mainViewModel.businessCategory = item
        mainViewModel.businessCategorySelected = item
        businessCategory = item
        businessCategoryId = item.id
        // Without a company or a delivery zone type, a tap only records the selection and does not
        // navigate.
        company?.let { it ->
            it.deliveryZoneType?.let {
                navigateToSubCategory = true
                getBusinessSubCategories(item.id, it)
            }
        }

    }

    private fun getBusinessCategories(deliveryZoneType: String) {
        viewModel.getBusinessCategories(deliveryZoneType, null).observe(owner) {
            // The progress bar follows the request state. On error, a toast shows the message if
            // there is one.
            viewModel.isLoading.postValue(it.isLoading)
            if (it.isError) {
                it.error?.message?.let { it1 -> shortToast(it1) }
            } else if (it.isSuccess) {
                // The cast requires the data to be an ArrayList. Sorting it in place by ascending
                // id fixes the grid order.
                list = it.data as ArrayList<BusinessCategory>
                if (list.size > 1) {
                    list.sortBy { it1 -> it1.id }
                }
                setUpRecyclerView()
            }
        }
    }

    private fun getBusinessSubCategories(categoryID: Int, type: String) {
        viewModel.getBusinessSubCategories(categoryID, null, type).observe(owner) {
            viewModel.isLoading.postValue(it.isLoading)
            if (it.isError) {
                it.error?.message?.let { it1 -> shortToast(it1) }
            } else if (it.isSuccess) {
                // The flag is consumed here, so a later success emission for the same request does
                // not navigate again.
                if (navigateToSubCategory)
                    navigateToSubCategory = false
                else return@observe

                // With exactly one subcategory, the subcategory screen is skipped and the branch
                // list opens for this category and that subcategory. If that subcategory's id is
                // null, nothing happens.
                val direction = if ((it.data is List<BusinessSubCategory>) &&
                    (it.data as List<BusinessSubCategory>).size == 1
                ) {
                    val subCategories =
                        it.data as List<BusinessSubCategory>
                    subCategories[0].id?.let { it1 ->
                        HomeCategoryCircleFragmentDirections.actionToBranchListFragment(
                            businessCategoryId, it1
                        )
                    }
                } else if ((it.data is List<BusinessSubCategory>)) {

                    // Any other list, including an empty one or one with 3 items, opens the
                    // subcategory screen with the subcategories as an array and the tapped
                    // category.
                    val subCategories = it.data?.toTypedArray()

                    subCategories?.let { it1 ->
                        HomeCategoryCircleFragmentDirections.actionToHomeSubCategoryFragment(
                            it1,
                            businessCategory,
                            null
                        )
                    }
                } else {
                    null
                }
                // When the data is not a list, or the single subcategory has no id, no navigation
                // happens.
                direction?.let { it1 -> navigate(it1) }
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHomeCategoryCircleRockheroBinding {
        // The view is not attached to the container here, because the fragment system adds it.
        return FragmentHomeCategoryCircleRockheroBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun bindViewBinding(view: View): FragmentHomeCategoryCircleRockheroBinding {
        return FragmentHomeCategoryCircleRockheroBinding.bind(view)
    }

}
