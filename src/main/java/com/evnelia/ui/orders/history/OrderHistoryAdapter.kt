/*
 * Binds a fixed list of orders to RecyclerView rows and passes a tapped row's order to the
 * caller's callback. The list is never changed after construction, so showing new data takes a new
 * adapter.
 */
package com.evnelia.ui.orders.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.databinding.ItemOrderHistoryBinding
import com.evnelia.models.CustomerOrder
import com.evnelia.utils.Util

/**
 * One row per order: branch, date, status and total.
 */
class OrderHistoryAdapter(
    private val orders: List<CustomerOrder>,
    private val onClick: (CustomerOrder) -> Unit
) : RecyclerView.Adapter<OrderHistoryAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemOrderHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val order = orders[position]
        holder.binding.tvBranch.text = order.location
        // When an order has no date, the date text is set to null and stays blank.
        holder.binding.tvDate.text = order.orderDate?.let { Util.getDate("yyyy-MM-dd HH:mm", it) }
        holder.binding.tvStatus.text = order.orderConfirmationStatus
        holder.binding.tvTotal.text = Util.convertStringCurrencyFormatter(holder.itemView.context, order.subTotal)
        // The listener captures the order itself, not its position, so a tap reports the order
        // that was bound to that row.
        holder.itemView.setOnClickListener { onClick(order) }
    }

    override fun getItemCount(): Int = orders.size

    class ItemViewHolder(val binding: ItemOrderHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
