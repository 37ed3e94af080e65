/*
 * Lists table choices for a picker dialog and marks one as selected. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag, labels each row and colours the selected row. A row
 * click reports its position, moves the selected flag to that row alone and redraws the list.
 */
package com.evnelia.ui.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import com.evnelia.R
import com.evnelia.extentions.fetchColor
import com.evnelia.models.TableName

class SelectTableDialogAdapter(
        private val pickers: List<TableName>?,
        private val listView: ListView,
        private val onSelect: (Int) -> Unit
) : BaseAdapter() {

    /**
     * A null list shows as empty instead of failing.
     */
    override fun getCount() = pickers?.size ?: 0

    override fun getItem(position: Int): TableName? = pickers?.get(position)

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = listView.context

        var holder = if (convertView != null) convertView.tag as? ViewHolder else null
        if (holder == null) {
            holder = ViewHolder()
        }

        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_picker_dialog, parent, false)!!
            holder.tvName = view.findViewById(R.id.tv_name)
            view.tag = holder
        }

        // The pickup-from-counter entry is shown as its raw text. Every other entry is inserted
        // into the table_no format string.
        if (getItem(position)?.tableNumber == context.getString(R.string.pickup_from_counter))
            holder.tvName!!.text = getItem(position)?.tableNumber
        else
            holder.tvName!!.text = String.format(context.getString(R.string.table_no), getItem(position)?.tableNumber)
        // The selected row is drawn orange and all others black. Both branches set a colour, so a
        // recycled row never keeps a stale one.
        if (getItem(position)?.selected == true) {
            holder.tvName!!.setTextColor(context.fetchColor(R.color.orange))
        } else
            holder.tvName!!.setTextColor(context.fetchColor(R.color.black))

        // onSelect runs before the flags change, so code it calls still sees the previous
        // selection. The loop then leaves exactly one entry selected.
        view.setOnClickListener {
            onSelect(position)
            pickers?.forEachIndexed { index, picker ->
                picker.selected = index == position
            }
            notifyDataSetChanged()
        }

        return view
    }

    inner class ViewHolder {
        var tvName: TextView? = null
    }

}
