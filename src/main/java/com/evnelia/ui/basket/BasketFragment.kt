/*
 * Shows mainViewModel.shoppingCart through BasketAdapter and sends every change (quantity, delete,
 * edit) back to mainViewModel. After each change it tells the adapter what changed and redraws the
 * total. Editing a line opens the add-item screen with the line's position. Checkout goes through
 * sign-in first when prefs say nobody is logged in.
 */
package com.evnelia.ui.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.evnelia.MainNavigationDirections
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.databinding.FragmentBasketBinding
import com.evnelia.extentions.setVisible
import com.evnelia.models.OrderItem
import com.evnelia.utils.Util

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The basket (destination basketFragment): the shopping cart's lines with their options, + and −,
 * a delete mode, the total and Checkout (sign-in first when nobody is logged in). Tapping a line
 * edits it in the add-item screen.
 */
class BasketFragment : BaseNavFragment<BaseViewModel, FragmentBasketBinding>() {

    override val viewModel: BaseViewModel by viewModel()

    private var isDelete = false

    private val adapter by lazy {
        // Gets the cart's items list and the callbacks; the plus and minus buttons share
        // changeQuantity with deltas 1 and −1. The adapter reads that list, so each change to the
        // cart must be followed by a notify call to redraw.
        BasketAdapter(
            mainViewModel.shoppingCart.items,
            false,
            true,
            mainViewModel.intLanguage,
            ::clickItem,
            { orderItemId, position -> changeQuantity(orderItemId, position, 1) },
            { orderItemId, position -> changeQuantity(orderItemId, position, -1) },
            ::clickDelete
        )
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentBasketBinding = FragmentBasketBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentBasketBinding = FragmentBasketBinding.bind(view)

    override fun initView() {
        super.initView()
        // The recycler is set up only on the first call; later calls redraw every row.
        if (!initiated) {
            viewBinding.rvBasket.layoutManager = LinearLayoutManager(requireContext())
            viewBinding.rvBasket.adapter = adapter
            initiated = true
        } else {
            adapter.notifyDataSetChanged()
        }
        showTotal()
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener { navigateUp() }
        viewBinding.tvDelete.setOnClickListener {
            // Delete mode is only a view state held here and in the adapter; the cart stays
            // unchanged until a delete tap.
            isDelete = !isDelete
            viewBinding.tvDelete.setText(if (isDelete) R.string.basket_done else R.string.basket_edit)
            adapter.setIsDelete(isDelete)
        }
        viewBinding.btnCheckout.setOnClickListener {
            if (mainViewModel.prefs.isLogin) {
                navigate(R.id.checkoutFragment)
            } else {
                // isCheckout makes the auth screen go on to checkout after sign-in.
                navigate(MainNavigationDirections.actionToAuthFragment(isCheckout = true))
            }
        }
    }

    private fun clickItem(item: OrderItem, position: Int) {
        val product = item.product ?: return
        // isUpdateBasket true with the position makes the add-item screen replace this line rather
        // than add a new one; a line without a product does nothing.
        navigate(MainNavigationDirections.actionToAddItemFragment(
            product, mainViewModel.branch, null, item, true, position))
    }

    private fun changeQuantity(orderItemId: String, position: Int, delta: Int) {
        mainViewModel.changeQuantity(orderItemId, delta)
        // Only the changed row is redrawn, and the total is recomputed from cart.value.
        adapter.notifyItemChanged(position)
        showTotal()
    }

    private fun clickDelete(item: OrderItem) {
        mainViewModel.removeFromBasket(item)
        // A removal shifts the positions after it, so every row is redrawn.
        adapter.notifyDataSetChanged()
        showTotal()
    }

    /** The total of the lines; an empty basket says so instead. */
    private fun showTotal() {
        val cart = mainViewModel.shoppingCart
        viewBinding.tvTotal.text = getString(R.string.basket_total,
            Util.convertStringCurrencyFormatter(requireContext(), cart.value))
        // An empty cart hides the total, checkout and the delete toggle, and shows the empty text
        // instead.
        viewBinding.tvEmpty.setVisible(cart.items.isEmpty())
        viewBinding.tvTotal.setVisible(cart.items.isNotEmpty())
        viewBinding.btnCheckout.setVisible(cart.items.isNotEmpty())
        viewBinding.tvDelete.setVisible(cart.items.isNotEmpty())
    }
}
