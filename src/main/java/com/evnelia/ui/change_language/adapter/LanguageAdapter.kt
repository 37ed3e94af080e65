/*
 * Shows a list of language locales as radio rows and keeps one selected position, whose row is
 * checked and tinted orange while the others are grey. Tapping a row or its radio changes that
 * shared position, redraws every row and passes the chosen locale to the callback. A null list
 * shows no rows.
 */
package com.evnelia.ui.change_language.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.databinding.ItemLanguageBinding
import com.evnelia.models.LanguageLocale
import java.util.Locale

class LanguageAdapter (
    private val list: List<LanguageLocale>?,
    private var positionSelect:Int,
    private val clickListener: (LanguageLocale) -> Unit
        ) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        list?.get(position)?.let { holder.onBind(it, position) }
    }

    override fun getItemCount(): Int = list?.size ?: 0

    inner class LanguageViewHolder(private val containerView: ItemLanguageBinding) : RecyclerView.ViewHolder(containerView.root) {

        fun onBind(item: LanguageLocale, position: Int) {
            containerView.radio.setOnClickListener {
                // The inner holder writes the adapter's own positionSelect, and the full refresh
                // rebinds every row so the previously checked one turns grey.
                positionSelect = position
                notifyDataSetChanged()
                clickListener.invoke(item)
            }
            // With positionSelect 2, only row 2 is checked; a value outside the list checks none.
            if (position == positionSelect) {
                containerView.radio.isChecked = true
                containerView.radio.buttonTintList = ContextCompat.getColorStateList(itemView.context, R.color.orange)
            } else {
                containerView.radio.isChecked = false
                containerView.radio.buttonTintList = ContextCompat.getColorStateList(itemView.context, R.color.grey)
            }

            // Show the language name in its own language
            val locale = Locale(item.language)
            // For example, "de" yields "Deutsch".
            val displayName = locale.getDisplayLanguage(locale)
            containerView.tvName.text = displayName

            containerView.lnContainer.setOnClickListener {
                // Reuses the radio's listener so both taps follow one path.
                containerView.radio.performClick()
            }

        }
    }
}
