/*
 * Shows the subcategories of one business category in a grid, with both received as navigation
 * arguments, and opens the branch list for a tapped subcategory. initView sets the title from the
 * category name and then builds the grid, which is where the lazy adapter is first created from
 * the argument array. A tap logs an analytics select-content event and then navigates with the
 * parent category id and the subcategory id. The back icon defers to the activity's back handling.
 */
package com.evnelia.ui.home.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.databinding.FragmentBusinessSubCategoryBinding
import com.evnelia.models.BusinessSubCategory

import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeSubCategoryFragment :
    BaseNavFragment<BaseViewModel, FragmentBusinessSubCategoryBinding>() {

    private val args by navArgs<HomeSubCategoryFragmentArgs>()

    override val viewModel: BaseViewModel by viewModel()

    /**
     * Because this is lazy, the navigation arguments are only read on first use in
     * setUpRecyclerView, after the fragment has been given its arguments.
     */
    private val adapter by lazy {
        HomeSubCategoryAdapter(
            args.businessSubCategories.toList(),
            ::clickListener
        )
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentBusinessSubCategoryBinding {
        return FragmentBusinessSubCategoryBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentBusinessSubCategoryBinding {
        return FragmentBusinessSubCategoryBinding.bind(view)
    }

    override fun initView() {
        super.initView()
        viewBinding.tvTitle.text = args.businessCategory.name

        setUpRecyclerView()
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun clickListener(item: BusinessSubCategory) {
        // Firebase Event
        logSelectContentFirebaseEvent("business_sub_category")
        val subCategoryId = item.id
        // A subcategory with a null id still logs the event, but it opens nothing.
        if (subCategoryId != null) {
            navigate(
                HomeCategoryCircleFragmentDirections.actionToBranchListFragment(
                    args.businessCategory.id,
                    subCategoryId
                )
            )
        }
    }

    private fun logSelectContentFirebaseEvent(eventName: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventName)
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    private fun setUpRecyclerView() {
        viewBinding.rvBusinessCategory.adapter = adapter
        // The column count depends on how many subcategories there are. Four give 2 columns (two
        // rows of two), two give 2 columns, and any other count, such as 1, 3 or 5, gives 3.
        viewBinding.rvBusinessCategory.layoutManager = GridLayoutManager(
            viewBinding.rvBusinessCategory.context,
            when (args.businessSubCategories.size) {
                4 -> 2
                2 -> args.businessSubCategories.size
                else -> 3
            }
        )
        adapter.notifyDataSetChanged()
    }
}
