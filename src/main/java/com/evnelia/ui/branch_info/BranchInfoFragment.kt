/*
 * Fetches one branch by args.branchId through BranchMenuViewModel and fills the text views from it
 * once the result succeeds. While loading, the progress bar shows; an error shows a toast.
 */
package com.evnelia.ui.branch_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentBranchInfoBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.ui.menu.BranchMenuViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A branch's name, address, phone, services (with their order times) and weekly opening times
 * (destination branchInfoFragment).
 */
class BranchInfoFragment : BaseNavFragment<BranchMenuViewModel, FragmentBranchInfoBinding>() {

    override val viewModel: BranchMenuViewModel by viewModel()

    private val args by navArgs<BranchInfoFragmentArgs>()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentBranchInfoBinding = FragmentBranchInfoBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentBranchInfoBinding =
        FragmentBranchInfoBinding.bind(view)

    override fun initViewModel() {
        super.initViewModel()
        // Only the first call per fragment instance requests the branch.
        if (initiated) return else initiated = true
        viewModel.getBranch(args.branchId).observe(owner) {
            // Set on every emission, so the bar hides again on success or error.
            viewBinding.progressBar.setVisible(it.isLoading)
            if (it.isSuccess) it.data?.let { branch -> showBranch(branch) }
            if (it.isError) showToast(it.message ?: getString(R.string.response_error))
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener { navigateUp() }
    }

    private fun showBranch(branch: Branch) {
        viewBinding.tvName.text = branch.name
        // Null or blank parts are skipped: "1 Main St", null, "Leeds" gives "1 Main St, Leeds".
        viewBinding.tvAddress.text = listOf(branch.addressLine1, branch.addressLine2, branch.town,
            branch.city, branch.postCode).filter { !it.isNullOrBlank() }.joinToString(", ")
        // A missing phone becomes an empty string in the formatted text, not "null".
        viewBinding.tvPhone.text = getString(R.string.branch_info_phone, branch.phone ?: "")
        // One line per available service, with its order type (empty when null) and its order
        // time.
        viewBinding.tvServices.text = branch.availableServices.joinToString("\n") {
            getString(R.string.branch_info_service, it.orderType ?: "", it.orderTime)
        }
        // e.g. "MONDAY 11:00 - 22:00", one line per opening period.
        viewBinding.tvOpeningTimes.text = branch.dayOpeningTimes.orEmpty().joinToString("\n") {
            "${it.dayOfWeek} ${it.openTime} - ${it.closeTime}"
        }
    }
}
