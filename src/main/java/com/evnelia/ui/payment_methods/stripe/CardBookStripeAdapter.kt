/*
 * Lists saved Stripe payment methods with one selected row and a delete mode. Both the delete flag
 * and the selected index live here, and any change to either redraws every row. The listener
 * always learns which position was tapped and whether delete mode was on.
 */
package com.evnelia.ui.payment_methods.stripe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.databinding.ItemCardBookStripeBinding
import com.evnelia.extentions.setVisible
import com.evnelia.models.payment.stripe.StripePaymentMethod

/**
 * The saved cards, one of them selected. In delete mode each row shows its delete icon, and a tap
 * asks to delete that card instead of selecting it.
 */
class CardBookStripeAdapter(
    private val listener: OnItemClickListener,
    val items: ArrayList<StripePaymentMethod>
) : RecyclerView.Adapter<CardBookStripeAdapter.ItemViewHolder>() {

    /**
     * Implemented by the screen that owns the list; it decides what a tap means in each mode.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, delete: Boolean)
    }

    /**
     * Switching modes redraws all rows, so the radio buttons and delete icons swap places.
     */
    var delete: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * -1 means no row is selected until setSelected is called.
     */
    private var selected = -1

    fun setSelected(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        ItemCardBookStripeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Each row shows the payment method's id.
        holder.binding.tvCard.text = items[position].id
        holder.binding.rbSelect.isChecked = position == selected
        holder.binding.rbSelect.setVisible(!delete)
        holder.binding.ivDelete.setVisible(delete)
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind time.
            val clicked = holder.bindingAdapterPosition
            // In delete mode the selection stays unchanged, and only the listener hears of the
            // tap.
            if (!delete) setSelected(clicked)
            listener.onItemClick(clicked, delete)
        }
    }

    override fun getItemCount() = items.size

    class ItemViewHolder(val binding: ItemCardBookStripeBinding) : RecyclerView.ViewHolder(binding.root)
}
