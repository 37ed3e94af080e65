/*
 * Builds one grid cell per business category, showing only the category's icon, and passes the
 * tapped category to the listener given by the caller.
 */
package com.evnelia.ui.home.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.databinding.ItemBusinessCategoryGridBinding
import com.evnelia.extentions.load
import com.evnelia.models.BusinessCategory

class HomeCategoryGridAdapter(
    private val list: List<BusinessCategory>,
    private val clickListener: (BusinessCategory) -> Unit
) : RecyclerView.Adapter<HomeCategoryGridAdapter.HomeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        return HomeViewHolder(
            ItemBusinessCategoryGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        holder.onBind(list[position])
        // A new click listener is set on every bind and reads the item at the position it was
        // bound with.
        holder.itemView.setOnClickListener {
            clickListener.invoke(list[position])
        }
    }

    override fun getItemCount(): Int = list.size

    inner class HomeViewHolder(
        private val binding: ItemBusinessCategoryGridBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: BusinessCategory) {
            // The icon is loaded from iconUrl with the project's load extension. Nothing else from
            // the item is shown.
            binding.ivCategory.load(item.iconUrl)
        }
    }
}
