/*
 * Shows a flat list of menu entries in a RecyclerView, treating some positions as category headers
 * and the rest as product rows. headerIndexList holds the positions that are headers. Both kinds
 * of holder bind the same Item from menuList, with headers reading its category and rows reading
 * its product. Texts come from the first, second or third translated fields according to
 * MainViewModel.intLanguage. A tap on an active product is passed to the OnItemClickListener.
 */
package com.evnelia.ui.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.evnelia.databinding.ItemMenuBinding
import com.evnelia.databinding.ItemMenuHeaderBinding
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.load
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showIfNotEmpty
import com.evnelia.models.Category
import com.evnelia.models.Product
import com.evnelia.ui.main.MainViewModel
import com.evnelia.utils.Util
import com.squareup.picasso.Callback

class MenuAdapter(
  private val mainViewModel: MainViewModel,
  private val clickListener: OnItemClickListener,
  private val headerIndexList: List<Int>,
  private val menuList: List<Item>
) :
    RecyclerView.Adapter<MenuAdapter.BaseViewHolder<MenuAdapter.Item>>() {

  /**
   * These are the view type codes that getItemViewType returns and onCreateViewHolder checks.
   */
  private val viewTypeHeader = 1
  private val viewTypeItem = 2

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
      : BaseViewHolder<Item> {
    // Any view type other than viewTypeItem gets a header holder.
    return if (viewType == viewTypeItem) ViewHolder(ItemMenuBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)) else
      ViewHolderHeader(ItemMenuHeaderBinding
          .inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun getItemCount(): Int = menuList.size

  override fun onBindViewHolder(holder: BaseViewHolder<Item>, position: Int) =
      holder.bind(menuList[position])

  override fun getItemViewType(position: Int): Int {
    // Scans every header index on each call, so the cost grows with the number of headers. For
    // example, with headers [0, 4], position 4 returns viewTypeHeader and position 5 returns
    // viewTypeItem.
    headerIndexList.indices.forEach {
      if (position == headerIndexList[it]) {
        return viewTypeHeader
      }
    }
    return viewTypeItem
  }

  inner class ViewHolder(override val binding: ItemMenuBinding) : BaseViewHolder<Item>(
      binding, binding.root) {

    override fun bind(item: Item) {
      // With a null product nothing is set, so a recycled row keeps the texts, image and listener
      // from its previous binding.
      item.product?.let { itemProduct ->

        // Language 2 and 3 use the second and third translated fields
        when (mainViewModel.intLanguage) {
          2 -> {
            binding.tvName.text = itemProduct.name2
            binding.tvDescription.text = itemProduct.description2?.trim()
          }

          3 -> {
            binding.tvName.text = itemProduct.name3
            binding.tvDescription.text = itemProduct.description3?.trim()
          }

          else -> {
            binding.tvName.text = itemProduct.name
            binding.tvDescription.text = itemProduct.description?.trim()
          }
        }
        binding.tvDescription.showIfNotEmpty()

        // When price is null, or isNotZero is not true, the price text is empty. Otherwise Util
        // formats the price using the view's context.
        binding.tvPrice.text = if (itemProduct.price?.isNotZero() == true) {
          Util.convertStringCurrencyFormatter(binding.root.context, itemProduct.price)
        } else ""
        binding.tvPrice.showIfNotEmpty()

        if (!itemProduct.productPhotoUrl.isNullOrBlank()) {
          binding.ivPicture.setVisible(true)

          // Loads the photo URL that Util.cloudinaryUrl builds with 200 as its second argument. On
          // a load error the drawable is cleared, so the row does not show a picture left over
          // from an earlier binding.
          binding.ivPicture.load(
              Util.cloudinaryUrl(itemProduct.productPhotoUrl, 200),
              object : Callback {
                override fun onSuccess() {
                }

                override fun onError(exc: Exception?) {
                  binding.ivPicture.setImageDrawable(null)
                }
              })
        } else {
          binding.ivPicture.setVisible(false)
          // The holder is also cleared here, not only hidden, so an image from its earlier use is
          // not kept.
          binding.ivPicture.setImageDrawable(null)
        }

        // An inactive product shows the sold-out overlay and gets no click listener. Both branches
        // set the listener explicitly, because holders are reused across positions and an old
        // listener would otherwise remain.
        binding.relativeSoldOut.setVisible(!itemProduct.active)
        if (itemProduct.active) {
          binding.root.setOnClickListener {
            clickListener.onMenuItemClick(itemProduct)
          }
        } else {
          binding.root.setOnClickListener(null)
        }
      }
    }
  }

  inner class ViewHolderHeader(override val binding: ItemMenuHeaderBinding) : BaseViewHolder<Item>(
      binding, binding.root) {

    override fun bind(item: Item) {
      // Uses the same language choice as the product rows. A null category gives null text on both
      // views.
      when (mainViewModel.intLanguage) {
        2 -> {
          binding.tvCategory.text = item.category?.name2
          binding.tvDescription.text = item.category?.description2?.trim()
        }

        3 -> {
          binding.tvCategory.text = item.category?.name3
          binding.tvDescription.text = item.category?.description3?.trim()
        }

        else -> {
          binding.tvCategory.text = item.category?.name
          binding.tvDescription.text = item.category?.description?.trim()
        }
      }
      binding.tvDescription.showIfNotEmpty()
    }
  }

  /**
   * binding is open so that each holder can narrow it to its own binding type, while bind stays
   * the single entry point used by onBindViewHolder.
   */
  abstract class BaseViewHolder<T>(
    open val binding: ViewBinding,
    itemView: View
  ) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
  }

  interface OnItemClickListener {
    fun onMenuItemClick(item: Product)
  }

  /**
   * One entry in the list: header positions read category and product rows read product, so the
   * other field can be null.
   */
  class Item(val product: Product?, val category: Category?)
}
