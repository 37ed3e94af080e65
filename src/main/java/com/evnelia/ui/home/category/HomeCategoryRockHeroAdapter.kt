/*
 * Shows business categories as rows, each with a label and a picture chosen from the category's
 * name, and reports taps back through a callback. The adapter inflates one row layout per holder.
 * On every bind it hands the category to the holder's onBind, which picks a localized label by
 * exact name and an image by lower-cased name. It then resets the row's click listener so that it
 * passes that category to the caller's lambda. Item count and positions follow the list as passed
 * in.
 */
package com.evnelia.ui.home.category

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evnelia.R
import com.evnelia.databinding.ItemBusinessCategoryRockheroBinding
import com.evnelia.models.BusinessCategory

class HomeCategoryRockHeroAdapter(
    private val list: List<BusinessCategory>,
    private val clickListener: (businessCategory: BusinessCategory) -> Unit
) :
    RecyclerView.Adapter<HomeCategoryRockHeroAdapter.HomeViewHolder>() {
    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches it itself. The
     * parent is still passed so the row layout's own layout params take effect.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeCategoryRockHeroAdapter.HomeViewHolder {
        return HomeViewHolder(
            ItemBusinessCategoryRockheroBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: HomeCategoryRockHeroAdapter.HomeViewHolder, position: Int) {
        holder.onBind(list[position])
        // The listener is replaced on every bind, so a recycled row reports the category it now
        // shows, not an earlier one. It reads list[position] using the position captured at bind
        // time: a row bound at position 3 passes list[3] when tapped.
        holder.itemView.setOnClickListener {
            clickListener(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class HomeViewHolder(private val binding: ItemBusinessCategoryRockheroBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: BusinessCategory) {
            // Labels match the name exactly, including case. Any name without an entry, such as
            // "bakery" in lower case or "Main Street", is shown unchanged, so every row still gets
            // a label.
            binding.tvName.text = when (item.name) {
                "Bakery" -> itemView.context.getString(R.string.bakery)
                "Baby" -> itemView.context.getString(R.string.baby)
                "Drinks" -> itemView.context.getString(R.string.drinks)
                "Auto Spare Parts" -> itemView.context.getString(R.string.auto_spare_parts)
                "Fast Food" -> itemView.context.getString(R.string.fast_food)
                "Groceries" -> itemView.context.getString(R.string.groceries)
                "Markets" -> itemView.context.getString(R.string.markets)
                "Pet Supplies" -> itemView.context.getString(R.string.pet_supplies)
                "Pharmacy" -> itemView.context.getString(R.string.pharmacy)
                "Retail" -> itemView.context.getString(R.string.retail)
                "Shopping" -> itemView.context.getString(R.string.shopping)
                "Takeaway" -> itemView.context.getString(R.string.takeaway)
                "Desserts" -> itemView.context.getString(R.string.desserts)
                "Restaurants" -> itemView.context.getString(R.string.restaurants)
                "Breakfast" -> itemView.context.getString(R.string.breakfast)
                "Gourmet" -> itemView.context.getString(R.string.gourmet)
                "Angolan" -> itemView.context.getString(R.string.angolan)
                "Asian" -> itemView.context.getString(R.string.asian)
                "Brazilian" -> itemView.context.getString(R.string.brazilian)
                "Portuguese" -> itemView.context.getString(R.string.portuguese)
                "Convenience" -> itemView.context.getString(R.string.convenience)
                "Italian" -> itemView.context.getString(R.string.italian)
                "Office Supplies" -> itemView.context.getString(R.string.office_supplies)
                "Steakhouse" -> itemView.context.getString(R.string.steakhouse)
                "Flowers" -> itemView.context.getString(R.string.flowers)
                "Cannabis" -> itemView.context.getString(R.string.cannabis)
                "Water" -> itemView.context.getString(R.string.water)
                "Electronics" -> itemView.context.getString(R.string.electronics)
                else -> item.name
            }

            when {
                // Image matching ignores case, unlike the label mapping above, and covers fewer
                // names. "main street" and "shopping" share one drawable. Any other name clears the
                // image, so a reused row keeps no other category's picture.
                item.name.lowercase() == "bakery" -> binding.ivCategory.setImageResource(R.drawable.bakery)
                item.name.lowercase() == "drinks" -> binding.ivCategory.setImageResource(R.drawable.drinks)
                // For example, a category named "Shopping" gets the shopping label above and the
                // main_street drawable here. One named "Main Street" keeps its raw name as the
                // label but also gets this image.
                item.name.lowercase() == "main street" || item.name.lowercase() == "shopping" -> binding.ivCategory.setImageResource(
                    R.drawable.main_street
                )
                item.name.lowercase() == "markets" -> binding.ivCategory.setImageResource(R.drawable.markets)
                item.name.lowercase() == "pharmacy" -> binding.ivCategory.setImageResource(R.drawable.pharmacy)
                item.name.lowercase() == "takeaway" -> binding.ivCategory.setImageResource(R.drawable.takeaway)
                item.name.lowercase() == "off-licence" -> binding.ivCategory.setImageResource(R.drawable.off_lecence)
                else -> binding.ivCategory.setImageDrawable(null)
            }
        }
    }
}
