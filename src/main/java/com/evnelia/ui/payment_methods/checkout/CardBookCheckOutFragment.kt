/*
 * The selected index is the state this screen keeps. A row tap in the inner adapter sets it, the
 * adapter reads it to check its radio buttons, and pay() reads it to pick the instrument from
 * mainViewModel.checkOutInstruments. pay() observes one Resource per tap and routes it: approval
 * opens the confirmation; any other finished result swaps the title and texts to the failure
 * panel. setLoading runs once at start, so the button label shows the amount before any request.
 */
package com.evnelia.ui.payment_methods.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCardBookStripeBinding
import com.evnelia.databinding.ItemCardBookStripeBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.setVisible
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.ui.order_summary.OrderSummaryFragmentDirections
import com.evnelia.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The customer's Checkout.com cards (kept in the main view model by the order summary): pick one
 * and pay, or add another. Approved → the order confirmation; declined → the failure panel, whose
 * button goes back to checkout.
 */
class CardBookCheckOutFragment : BaseNavFragment<CheckOutViewModel, FragmentCardBookStripeBinding>() {

    private val args: CardBookCheckOutFragmentArgs by navArgs()

    override val viewModel: CheckOutViewModel by viewModel()

    /**
     * This is an index into mainViewModel.checkOutInstruments, shared by the adapter and pay(). It
     * starts at the first card.
     */
    private var selected = 0

    override fun initView() {
        super.initView()
        // The edit toolbar is hidden, and each row hides its delete icon, so cards cannot be
        // removed from this screen.
        viewBinding.pfEditToolbar.setVisible(false)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = InstrumentAdapter(mainViewModel.checkOutInstruments)
        setLoading(false)
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener { navigateUp() }
        // Pops back to the checkoutFragment entry and keeps it, because the inclusive flag is
        // false.
        viewBinding.cvTryAgain.setOnClickListener { popBackStack(R.id.checkoutFragment, false) }
        viewBinding.btnAddCard.setOnClickListener {
            // The last argument, true, is fromCardBook and tells the card entry screen that it was
            // opened from here.
            navigate(OrderSummaryFragmentDirections.actionToPayByCheckOutFragment(
                args.paymentMethod, args.customerOrder, args.preOrderTimeSlot, true))
        }
        viewBinding.btnPayNow.setOnClickListener { pay() }
    }

    private fun pay() {
        // When there is no card at the selected index, for example because the list is empty,
        // tapping pay does nothing.
        val instrument = mainViewModel.checkOutInstruments.getOrNull(selected) ?: return
        viewModel.pay(
            args.customerOrder, args.paymentMethod?.id,
            Util.getCompanyCurrency(mainViewModel.company!!), instrumentId = instrument.id
        ).observe(owner) {
            setLoading(it.isLoading)
            when {
                // Only approved == true counts. Null data or a null flag falls through to the
                // failure branch.
                it.isSuccess && it.data?.approved == true -> navigate(
                    OrderSummaryFragmentDirections.actionToConfirmationFragment(
                        false, args.branch, args.customerOrder, args.customer, true
                    )
                )
                // A success that is not approved looks the same as a request error. A loading
                // Resource matches neither branch, so it only toggles the loading state.
                it.isSuccess || it.isError -> {
                    viewBinding.lnErrorMessage.visibility = View.VISIBLE
                    viewBinding.tvErrorMessage.setText(R.string.card_declined)
                    viewBinding.tvTryAgain.setText(R.string.back_to_checkout)
                    viewBinding.tvTitle.setText(R.string.failed)
                }
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        viewBinding.btnPayNow.isEnabled = !loading
        // While loading, the label is emptied so the progress indicator shows alone. Otherwise it
        // reads the pay-now text followed by the formatted subTotal in parentheses.
        viewBinding.tvTitlePay.text = if (loading) "" else String.format(
            "%s (%s)", getString(R.string.pay_now), formatMoney(args.customerOrder.subTotal)
        )
        if (loading) viewBinding.circularProgress.show() else viewBinding.circularProgress.hide()
    }

    /**
     * Declared inner so it can read and change the fragment's selected index.
     */
    private inner class InstrumentAdapter(val items: List<CheckOutInstrument>) :
        RecyclerView.Adapter<InstrumentAdapter.Holder>() {
        inner class Holder(val binding: ItemCardBookStripeBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemCardBookStripeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * A missing scheme or last4 prints as empty, leaving the mask on its own.
             */
            holder.binding.tvCard.text = "${items[position].scheme ?: ""} •••• ${items[position].last4 ?: ""}"
            holder.binding.rbSelect.isChecked = position == selected
            holder.binding.ivDelete.setVisible(false)
            holder.itemView.setOnClickListener {
                // bindingAdapterPosition gives the row's position at the moment of the tap, not
                // the position captured at bind time.
                selected = holder.bindingAdapterPosition
                // Redraws every row, so the old choice is unchecked and the new one is checked.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount() = items.size
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCardBookStripeBinding = FragmentCardBookStripeBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentCardBookStripeBinding.bind(view)
}
