/*
 * Pays an order by sending card details typed into the Stripe card-entry layout to
 * CheckOutViewModel. The fields must pass isValidCard before any request is made. The observed
 * Resource then drives the button's loading state and either opens the confirmation or shows a
 * decline toast. The branch and customer for the confirmation come from mainViewModel, because
 * this screen's arguments carry only the order.
 */
package com.evnelia.ui.payment_methods.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentAddCardStripeBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.showToast
import com.evnelia.ui.order_summary.OrderSummaryFragmentDirections
import com.evnelia.ui.payment_methods.stripe.isValidCard
import com.evnelia.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pays the order through Checkout.com with a card entered here (checked as for a Stripe card).
 * Approved → the order confirmation; declined → its message.
 */
class PayByCheckOutFragment : BaseNavFragment<CheckOutViewModel, FragmentAddCardStripeBinding>() {

    private val args: PayByCheckOutFragmentArgs by navArgs()

    override val viewModel: CheckOutViewModel by viewModel()

    override fun initView() {
        super.initView()
        // Fills the button label with the amount before the first request.
        setLoading(false)
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener { navigateUp() }
        viewBinding.btnSave.setOnClickListener {
            // When a field is invalid, the errors are shown and nothing is sent.
            if (viewBinding.isValidCard(this)) pay()
        }
    }

    /**
     * The number is sent with all whitespace removed, exactly as isValidCard checked it; expiry
     * and cvv are trimmed.
     */
    private fun pay() {
        // mainViewModel.company must be set; the !! throws when it is null.
        viewModel.pay(
            args.customerOrder, args.paymentMethod?.id, Util.getCompanyCurrency(mainViewModel.company!!),
            cardNumber = viewBinding.edtCardNumber.text.toString().filter { !it.isWhitespace() },
            expiry = viewBinding.edtExpiry.text.toString().trim(),
            cvv = viewBinding.edtCvc.text.toString().trim()
        ).observe(owner) {
            setLoading(it.isLoading)
            when {
                // Only approved == true moves on. A null payment or a null flag counts as
                // declined.
                it.isSuccess && it.data?.approved == true -> navigate(
                    OrderSummaryFragmentDirections.actionToConfirmationFragment(
                        false, mainViewModel.branch, args.customerOrder, mainViewModel.prefs.customer, true
                    )
                )
                // An unapproved success and a request error give the same toast. A loading
                // Resource matches neither branch.
                it.isSuccess || it.isError -> showToast(R.string.card_declined)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        viewBinding.btnSave.isEnabled = !loading
        // Empty while loading; otherwise the pay-now text with the formatted subTotal in
        // parentheses.
        viewBinding.tvSave.text = if (loading) "" else String.format(
            "%s (%s)", getString(R.string.pay_now), formatMoney(args.customerOrder.subTotal)
        )
        if (loading) viewBinding.circularProgress.show() else viewBinding.circularProgress.hide()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddCardStripeBinding = FragmentAddCardStripeBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentAddCardStripeBinding.bind(view)
}
