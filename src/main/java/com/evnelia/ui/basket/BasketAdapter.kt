/*
 * Renders basket order items in a RecyclerView: each row shows the product name in the chosen
 * language, the quantity, the price, any instructions, and a nested list of the chosen options
 * that is rebuilt on every bind. Constructor callbacks hand row clicks, plus/minus presses (by
 * order item id) and deletions back to the caller. setItems swaps in a new list and setIsDelete
 * toggles delete mode; both redraw every row. In delete mode each row fades in its delete button,
 * fades out the quantity controls and drops its click listener.
 */
package com.evnelia.ui.basket

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evnelia.R
import com.evnelia.databinding.ItemBasketBinding
import com.evnelia.databinding.ItemBasketOptionBinding
import com.evnelia.extentions.fetchDrawable
import com.evnelia.extentions.setVisible
import com.evnelia.models.Option
import com.evnelia.models.OrderItem
import com.evnelia.utils.Fade
import com.evnelia.utils.Util

class BasketAdapter(
    private var items: ArrayList<OrderItem>,
    private val showQuantity: Boolean,
    private val showPrice: Boolean = true,
    private val intLanguage: Int = 0,
    private val clickListener: ((item: OrderItem, position: Int) -> Unit)? = null,
    private val clickPlus: ((orderItemId: String, position: Int) -> Unit)? = null,
    private val clickMinus: ((orderItemId: String, position: Int) -> Unit)? = null,
    private val clickDelete: ((OrderItem) -> Unit)? = null
) : RecyclerView.Adapter<BasketAdapter.ItemViewHolder>() {
    /**
     * Read by every onBind. Rows are only updated through the full redraw that setIsDelete
     * triggers.
     */
    private var isDelete: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemBasketBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the caller's list reference rather than a copy, so removals made by the delete button
     * change that same list.
     */
    fun setItems(items: ArrayList<OrderItem>) {
        this.items = items

        notifyDataSetChanged()
    }

    fun setIsDelete(isDelete: Boolean) {
        this.isDelete = isDelete

        notifyDataSetChanged()
    }

    inner class ItemViewHolder(private val binding: ItemBasketBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(position: Int) {
            val context = itemView.context
            val item = items[position]

            // Builds one option line. A margin of 0 marks a top-level option, shown as "- name" at
            // alpha .7. Any other margin marks a sub-option, shown as "+ name" at alpha .6 and
            // indented by Util.toDp of that value. A null name is formatted by %s as the text
            // "null".
            val textView: (
                margin: Int,
                option: Option?
            ) -> TextView = { marginStart, option ->
                val optionLineTextBinding: ItemBasketOptionBinding = ItemBasketOptionBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                val line: TextView = optionLineTextBinding.root
                val name: String? = when (intLanguage) {
                    // Language 2 picks name2 and 3 picks name3. Any other value, including the
                    // default 0, falls back to name.
                    2 -> option?.name2
                    3 -> option?.name3
                    else -> option?.name
                }
                line.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.marginStart = Util.toDp(context, marginStart)
                }

                line.alpha = if (marginStart == 0) .7f else .6f
                line.text = "%s %s".format(if (marginStart == 0) "-" else "+", name)
                line
            }

            // Read-only quantity display: a quantity of 3 shows "3x", and the stepper and checkbox
            // are hidden.
            if (showQuantity) {
                binding.quantityContainer.setVisible(false)
                binding.basketCheckBox.setVisible(false)
                binding.tvQuantityTitle.setVisible(true)
                binding.tvQuantityTitle.text = "${item.quantity}x"
            } else {
                binding.quantityContainer.setVisible(clickMinus != null)
            }

            itemView.setOnClickListener { clickListener?.invoke(item, position) }
            if (item.instructions.isNullOrBlank()) {
                binding.lnInstruction.visibility = View.GONE
            } else {
                binding.lnInstruction.visibility = View.VISIBLE
                binding.tvInstruction.text = item.instructions
            }

            // Disabled at quantity 1, so this button cannot request a quantity below 1.
            binding.imgMinus.isEnabled = item.quantity > 1
            // Reads layoutPosition when the click happens rather than the bind-time position, so
            // the index stays current after rows shift.
            binding.imgPlus.setOnClickListener {
                clickPlus?.invoke(item.orderItemId, layoutPosition)
            }

            binding.imgMinus.setOnClickListener {
                clickMinus?.invoke(item.orderItemId, layoutPosition)
            }

            // Hides the divider only on the last row. With 4 items, rows 0 to 2 show it and row 3
            // does not.
            binding.basketFirstLine.visibility =
                if (layoutPosition < itemCount - 1) View.VISIBLE else View.INVISIBLE

            // Hides the container whatever the showQuantity branch decided above. Only the fade-in
            // in the non-delete branch below can show it again.
            binding.quantityContainer.visibility = View.GONE

            binding.tvQuantity.text = item.quantity.toString()

            binding.tvNameOptionGroup.text = when (this@BasketAdapter.intLanguage) {
                2 -> item.product?.name2
                3 -> item.product?.name3
                else -> item.product?.name
            }

            binding.tvPrice.setVisible(showPrice)
            binding.tvPrice.text = Util.convertStringCurrencyFormatter(
                context,
                item.purchaseSubTotal
            )
            // Holders are recycled, so option views from an earlier bind must be cleared or they
            // would pile up.
            binding.subContainer.removeAllViews()

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // These margins are raw pixels, unlike the dp conversion used for the option lines.
            params.setMargins(8, 5, 0, 0)

            val mainLayout = LinearLayout(context)
            mainLayout.orientation = LinearLayout.VERTICAL
            mainLayout.layoutParams = params

            // Each option without a parent adds a "-" line. Every option, top-level or not, is
            // then followed by "+" lines for the options whose parentOption id equals its option
            // id. For example, A with no parent and B with parent A give "- A" then "+ B".
            item.orderItemOptions?.filter {
                it.option != null
            }?.forEach {

                if (it.parentOption == null) {
                    val line = textView(0, it.option)
                    mainLayout.addView(line)
                }

                item.orderItemOptions?.filter { subOption ->
                    subOption.option != null && it.option?.id == subOption.parentOption?.id
                }?.forEach { subOption ->
                    val line = textView(12, subOption.option)
                    mainLayout.addView(line)
                }
            }
            binding.subContainer.addView(mainLayout)

            // Delete mode takes priority. Quantity controls fade in only when a clickListener was
            // supplied.
            if (isDelete) {
                Fade.inn(binding.delete, 250)
                Fade.out(binding.quantityContainer, 250, View.GONE)
                itemView.setOnClickListener(null)
            } else if (clickListener != null) {
                Fade.inn(binding.quantityContainer, 250)
                Fade.out(binding.delete, 250, View.GONE)
                // View.foreground is only available from API 23, so older devices get no ripple.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val outValue = TypedValue()
                    context.theme.resolveAttribute(
                        R.attr.selectableItemBackgroundBorderless,
                        outValue,
                        true
                    )

                    itemView.foreground = context.fetchDrawable(outValue.resourceId)
                }
            }

            // Removes the item from the shared list first, then tells the caller through
            // clickDelete.
            binding.delete.setOnClickListener {
                items.remove(item)

                clickDelete?.invoke(item)
            }
        }
    }
}
