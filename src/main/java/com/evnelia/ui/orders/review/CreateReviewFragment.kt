/*
 * Collects a star score and a comment for one order and sends them as a Review built from the
 * navigation arguments. A zero score is refused before any request is made. On success the main
 * view model's isReview flag is set, a thank-you toast is shown, and the screen closes.
 */
package com.evnelia.ui.orders.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCreateReviewBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Review
import com.evnelia.ui.orders.OrdersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A score (1 to 5 stars) and a comment on an order; once sent, thanks and back.
 */
class CreateReviewFragment : BaseNavFragment<OrdersViewModel, FragmentCreateReviewBinding>() {
    override val viewModel: OrdersViewModel by viewModel()
    private val args: CreateReviewFragmentArgs by navArgs()

    override fun initView() {
        super.initView()
        viewBinding.tvName.text = args.branch.name
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener { navigateUp() }
        viewBinding.btnSubmit.setOnClickListener {
            // toInt truncates, so a rating of 3.5 becomes 3 and a rating of 0.5 becomes 0.
            val score = viewBinding.ratingBar.rating.toInt()
            // Zero means no whole star was chosen, so the request is never sent.
            if (score == 0) {
                showToast(R.string.review_score_required)
                return@setOnClickListener
            }
            // customerId is null when the screen was opened without a customer.
            val review = Review(score = score, comment = viewBinding.edtComment.text.toString(),
                customerOrderId = args.customerOrder.id, branchId = args.branch.id, customerId = args.customer?.id)
            // Each tap on submit starts its own request, which is observed for the view's
            // lifetime.
            viewModel.createReview(review).observe(viewLifecycleOwner) {
                viewBinding.progressBar.setVisible(it.isLoading)
                if (it.isSuccess) {
                    // Sets a flag on the shared mainViewModel before leaving, so other screens can
                    // read that a review was posted.
                    mainViewModel.isReview.value = true
                    showToast(R.string.review_thanks)
                    navigateUp()
                } else if (it.isError) {
                    showToast(it.message)
                }
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentCreateReviewBinding =
        FragmentCreateReviewBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentCreateReviewBinding = FragmentCreateReviewBinding.bind(view)
}
