/*
 * Lets the user pick one business category and any of its sub-categories for the branch list,
 * starting from the list's current choice. On the first init the arguments are copied into the
 * view model, and then categories load for the company's delivery zone type and the list's
 * location. The category that matches the arguments starts selected and its sub-categories load as
 * check boxes. Radio buttons and check boxes write straight into the view model's selection, which
 * the Apply button packs into a Bundle result before navigating up. Selection state lives in the
 * view model, so it survives the view being rebuilt.
 */
package com.evnelia.ui.branch_list.filters_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton

import androidx.navigation.fragment.navArgs

import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentBranchFiltersCategoryBusinessBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Filters for the branch list (destination branchFiltersCuisinesFragment): one business category
 * and any of its sub-categories (cuisines). It starts from the list's current choice (the
 * arguments) and hands the new one back as a navigation result under RESULT_KEY.
 */
class BranchFiltersCategoryBusinessFragment :
    BaseNavFragment<BranchFiltersCategoryBusinessViewModel, FragmentBranchFiltersCategoryBusinessBinding>() {

    override val viewModel: BranchFiltersCategoryBusinessViewModel by viewModel()

    private val args by navArgs<BranchFiltersCategoryBusinessFragmentArgs>()

    /**
     * Read again from the main view model's company each time it is used, not stored.
     */
    private val deliveryZoneType: String
        get() = mainViewModel.company?.deliveryZoneType ?: ""

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentBranchFiltersCategoryBusinessBinding {
        return FragmentBranchFiltersCategoryBusinessBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentBranchFiltersCategoryBusinessBinding {
        return FragmentBranchFiltersCategoryBusinessBinding.bind(view)
    }

    override fun initViewModel() {
        super.initViewModel()
        // The arguments are copied only once, so a rebuilt view keeps the user's edits rather than
        // resetting to the list's choice.
        if (initiated) return else initiated = true
        viewModel.categoryIdFromSelectStore = args.businessCategoryId
        // A null array, meaning no sub-categories, becomes an empty list.
        viewModel.listSubCategoryIdFromSelectStore =
            args.businessSubCategoryIds?.toCollection(ArrayList()) ?: arrayListOf()
        // A separate copy that the check boxes edit, leaving the original untouched: arguments [3,
        // 7] give a selection of [3, 7], and ticking 9 makes it [3, 7, 9] while the original stays
        // [3, 7].
        viewModel.listSubCategoryIdSelected = ArrayList(viewModel.listSubCategoryIdFromSelectStore)
        getBusinessCategories()
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener {
            navigateUp()
        }
        // Clears the selection without reloading; applying then sends a null category and an empty
        // list, which the branch list reads as a return to its own arguments.
        viewBinding.tvClear.setOnClickListener {
            viewModel.businessCategorySelected = null
            viewModel.listSubCategoryIdSelected = arrayListOf()
            viewBinding.rgCategories.clearCheck()
            viewBinding.lnSubCategories.removeAllViews()
        }
        viewBinding.btnApply.setOnClickListener {
            val result = Bundle()
            // The category goes in as a Serializable, and the branch list reads it back with
            // getSerializable under the same key.
            result.putSerializable(KEY_BUSINESS_CATEGORY, viewModel.businessCategorySelected)
            result.putIntegerArrayList(KEY_BUSINESS_SUB_CATEGORY_IDS, viewModel.listSubCategoryIdSelected)
            // The result is set before navigating up, so it is waiting when the branch list's view
            // is created again.
            setNavigationResult(RESULT_KEY, result)
            navigateUp()
        }
    }

    private fun getBusinessCategories() {
        viewModel.findBusinessCategories(deliveryZoneType, args.latLng).observe(owner) { resource ->
            viewBinding.progressBar.setVisible(resource.isLoading)
            if (resource.isSuccess) {
                val categories = resource.data.orEmpty()
                // The list's category starts selected, with its sub-categories as the list had them.
                viewModel.businessCategorySelected =
                    categories.firstOrNull { it.id == viewModel.categoryIdFromSelectStore }
                showCategories(categories)
                viewModel.businessCategorySelected?.let { getBusinessSubCategories(it.id) }
            } else if (resource.isError) {
                showToast(resource.error?.message ?: getString(R.string.response_error))
            }
        }
    }

    private fun showCategories(categories: List<BusinessCategory>) {
        // Old buttons are removed first, so a repeated answer does not add them twice.
        viewBinding.rgCategories.removeAllViews()
        categories.forEach { category ->
            val radioButton = RadioButton(requireContext())
            // Each button needs its own id so the RadioGroup can keep a single one checked.
            radioButton.id = View.generateViewId()
            radioButton.text = category.name
            viewBinding.rgCategories.addView(radioButton)
            // Checked after being added to the group, so the group tracks it as its checked
            // button.
            radioButton.isChecked = category.id == viewModel.businessCategorySelected?.id
            radioButton.setOnClickListener { selectCategory(category) }
        }
    }

    /**
     * Another category drops the sub-categories picked for the previous one.
     */
    private fun selectCategory(category: BusinessCategory) {
        // Tapping the category that is already selected keeps its picks and only reloads its
        // sub-categories.
        if (viewModel.businessCategorySelected?.id != category.id) {
            viewModel.businessCategorySelected = category
            viewModel.listSubCategoryIdSelected = arrayListOf()
        }
        getBusinessSubCategories(category.id)
    }

    private fun getBusinessSubCategories(businessCategoryId: Int) {
        viewModel.findBusinessSubCategories(deliveryZoneType, args.latLng, businessCategoryId)
            .observe(owner) { resource ->
                viewBinding.progressBar.setVisible(resource.isLoading)
                // An answer for a category that is no longer selected is dropped.
                if (viewModel.businessCategorySelected?.id != businessCategoryId) return@observe
                if (resource.isSuccess) {
                    showSubCategories(resource.data.orEmpty())
                } else if (resource.isError) {
                    showToast(resource.error?.message ?: getString(R.string.response_error))
                }
            }
    }

    private fun showSubCategories(subCategories: List<BusinessSubCategory>) {
        viewBinding.lnSubCategories.removeAllViews()
        subCategories.forEach { subCategory ->
            val id = subCategory.id ?: return@forEach
            val checkBox = CheckBox(requireContext())
            checkBox.text = subCategory.name
            // The initial state is set before the listener is attached, so it does not add the id
            // again.
            checkBox.isChecked = id in viewModel.listSubCategoryIdSelected
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Guards against a duplicate id when a box is ticked again.
                    if (id !in viewModel.listSubCategoryIdSelected) viewModel.listSubCategoryIdSelected.add(id)
                } else {
                    viewModel.listSubCategoryIdSelected.remove(id)
                }
            }
            viewBinding.lnSubCategories.addView(checkBox)
        }
    }

    /**
     * The branch list uses these keys to read the result in applyFilter.
     */
    companion object {
        /** Navigation result key: a Bundle with the two keys below. */
        const val RESULT_KEY = "branch_filters"
        const val KEY_BUSINESS_CATEGORY = "businessCategory"
        const val KEY_BUSINESS_SUB_CATEGORY_IDS = "businessSubCategoryIds"
    }
}
