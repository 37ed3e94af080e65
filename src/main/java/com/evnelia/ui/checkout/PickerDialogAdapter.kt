/*
 * Backs the picker list with the given Picker items and turns each item's selected flag into a
 * text colour. A row tap calls onSelect with its position, then marks only that picker as selected
 * and redraws. The adapter edits the caller's Picker objects directly, so the selection is also
 * visible through the caller's list.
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
import com.evnelia.models.Picker

/**
 * The rows of the date and time pickers; a tap selects that row alone and reports its position.
 */
class PickerDialogAdapter(
        private val pickers: List<Picker>,
        private val listView: ListView,
        private val onSelect: (Int) -> Unit
) : BaseAdapter() {

    override fun getCount() = pickers.size

    override fun getItem(position: Int): Picker = pickers[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = listView.context
        // Reused rows keep their inflated layout; text, colour and click listener are set again on
        // every call.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_picker_dialog, parent, false)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.text = getItem(position).name
        // The selected row shows orange and every other row black.
        tvName.setTextColor(context.fetchColor(if (getItem(position).selected) R.color.orange else R.color.black))
        view.setOnClickListener {
            // The callback runs before the flags change, so inside it the pickers still show the
            // previous selection.
            onSelect(position)
            // Exactly one picker is left selected: the tapped one.
            pickers.forEachIndexed { index, picker -> picker.selected = index == position }
            notifyDataSetChanged()
        }
        return view
    }
}
