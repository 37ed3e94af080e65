/*
 * Binds a fixed list of business subcategories to a RecyclerView. onCreateViewHolder inflates one
 * item binding per cell, and onBindViewHolder fills in the name through the holder and points the
 * cell's click at the callback with that row's item. The list is taken at construction and never
 * changed here, so getItemCount is simply its size.
 */
package com.evnelia.ui.home.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.databinding.ItemBusinessSubCategoryBinding
import com.evnelia.models.BusinessSubCategory

/**
 * Each cell shows the subcategory name as received; the whole cell reports clicks.
 */
class HomeSubCategoryAdapter(
    private val list: List<BusinessSubCategory>,
    private val clickListener: (BusinessSubCategory) -> Unit
) : RecyclerView.Adapter<HomeSubCategoryAdapter.SubCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        return SubCategoryViewHolder(
            ItemBusinessSubCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        holder.onBind(list[position])
        // A new listener is set on every bind, replacing the one left from the cell's previous
        // position.
        holder.itemView.setOnClickListener {
            clickListener(list[position])
        }
    }

    override fun getItemCount(): Int = list.size

    inner class SubCategoryViewHolder(
        private val binding: ItemBusinessSubCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: BusinessSubCategory) {
            binding.tvName.text = item.name
        }
    }
}
