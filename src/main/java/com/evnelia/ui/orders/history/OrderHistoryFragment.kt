/*
 * Shows the signed-in customer's order history. The customer emitted by the view model drives the
 * order fetch, and every successful result replaces the list adapter. A tap looks up the order's
 * branch, then opens the confirmation screen. Each request's Resource drives the progress bar, the
 * empty label and the error toast.
 */
package com.evnelia.ui.orders.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnelia.MainNavigationDirections
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentOrderHistoryBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.ui.orders.OrdersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The signed-in customer's orders, newest first; a tap opens the order's confirmation screen.
 */
class OrderHistoryFragment : BaseNavFragment<OrdersViewModel, FragmentOrderHistoryBinding>() {
    override val viewModel: OrdersViewModel by viewModel()
    /**
     * Set by the customer observer so that openOrder can pass it on; it stays null until that
     * observer has run.
     */
    private var customer: Customer? = null

    override fun initView() {
        super.initView()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // getCustomer holds no value when prefs has no customer, so in that case no orders are
        // ever fetched.
        viewModel.getCustomer.observe(viewLifecycleOwner) { customer ->
            this.customer = customer
            // This observe is nested: each customer emission starts a new orders request, observed
            // for the view's lifetime.
            viewModel.getCustomerOrders(customer.id).observe(viewLifecycleOwner) {
                viewBinding.progressBar.setVisible(it.isLoading)
                if (it.isSuccess) {
                    // A success with null data counts as an empty list, which shows the empty
                    // label.
                    val orders = it.data.orEmpty()
                    viewBinding.tvEmpty.setVisible(orders.isEmpty())
                    // Every success sets a new adapter instead of updating the old one.
                    viewBinding.recyclerView.adapter = OrderHistoryAdapter(orders, ::openOrder)
                } else if (it.isError) {
                    showToast(it.message)
                }
            }
        }
    }

    /** The confirmation screen needs the order's branch, so it is fetched first. */
    private fun openOrder(order: CustomerOrder) {
        // Every tap starts a new branch request with its own observer.
        viewModel.getBranch(order.branchId).observe(viewLifecycleOwner) {
            viewBinding.progressBar.setVisible(it.isLoading)
            if (it.isSuccess) {
                // The first argument, true, is viaMenuDrawer. it.data goes into the branch
                // argument, which accepts null.
                navigate(MainNavigationDirections.actionToConfirmationFragment(true, it.data, order, customer))
            } else if (it.isError) {
                showToast(it.message)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener { navigateUp() }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentOrderHistoryBinding =
        FragmentOrderHistoryBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentOrderHistoryBinding = FragmentOrderHistoryBinding.bind(view)
}
