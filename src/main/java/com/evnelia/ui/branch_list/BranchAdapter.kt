/*
 * Binds a list of Branch records to RecyclerView rows. Each row shows the branch name, delivery
 * time, delivery fee and minimum, open state, review count and sub-category text, plus a banner
 * image. onBindViewHolder fills the text through BranchViewHolder.onBind and sets a click handler.
 * The image loads later, when the row is attached to the window, so onBind must run before
 * loadImage. Status colours come from the shared RemoteConfigData, and setItems swaps the whole
 * list and redraws every row.
 */
package com.evnelia.ui.branch_list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.RemoteConfigData
import com.evnelia.databinding.ItemBranchListBinding
import com.evnelia.extentions.setVisible
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.utils.Util
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.math.BigDecimal
import java.math.BigInteger

/**
 * isBusiness and company are handed unchanged to every holder, and clickListener receives the
 * Branch bound at the clicked row.
 */
class BranchAdapter(
    private var branches: ArrayList<Branch>,
    private val clickListener: (Branch) -> Unit,
    private val isBusiness: Boolean, private val company: Company, val configData: RemoteConfigData
) :
    RecyclerView.Adapter<BranchAdapter.BranchViewHolder>() {
    inner class BranchViewHolder(
        private val binding: ItemBranchListBinding,
        private val isBusiness: Boolean,
        private val company: Company
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned by onBind and read by loadImage, so loadImage on a holder that was never bound
         * would throw on this lateinit property.
         */
        lateinit var branch: Branch
        lateinit var context: Context
        fun onBind(branch: Branch) {
            this.branch = branch
            context = itemView.context
            binding.tvName.text = branch.name

            // A pre-order branch never gets a delivery time written, so its delivery layout ends
            // hidden.
            val isPreOrder = Util.checkBranchStatus(
                branch,
                "PREORDER"
            )

            // Each DELIVERY service overwrites the delivery time, so when there are several, the
            // last one is shown. Any other service only toggles the layout by pre-order status.
            // The text starts empty, so a reused row keeps no other branch's time.
            binding.tvDeliveryTime.text = ""
            val services = branch.services
            services?.forEach { service ->
                if (service.orderType == "DELIVERY" && !isPreOrder) {
                    // Example: orderTime 25 gives "25 " followed by the text of the mins string
                    // resource.
                    val deliveryTime = "${service.orderTime} ${context.getString(R.string.mins)}"
                    binding.tvDeliveryTime.text = String.format(deliveryTime)
                } else {
                    binding.layoutDeliveryTime.setVisible(!isPreOrder)
                }
            }

            // This overrides every visibility the loop set: the layout shows exactly when some
            // DELIVERY service wrote a time.
            binding.layoutDeliveryTime.setVisible(binding.tvDeliveryTime.text.isNotEmpty())

            //delivery fee & min delivery
            setDeliveryFee(branch)

            //set status
            setState(binding.tvState, branch)

            setCountReviews(binding.tvRating, binding.layoutReviews, branch)

            setBusinessCategories(branch)
        }

        /**
         * Fills tvAddress with sub-category names, leaving out the name of the company category
         * they belong to; when the branch has no sub-category list, tvAddress is not touched.
         */
        private fun setBusinessCategories(branch: Branch) {
            binding.run {
                branch.businessSubCategories?.let { businessSubCategories ->
                    val sb = StringBuilder()
                    // Ends as the name of the last company category whose id matches any
                    // sub-category's businessCategoryId; it keeps its starting value when nothing
                    // matches.
                    var businessCategory: String = ""
                    businessSubCategories.apply {
                        forEach { businessSubCategory ->
                            company.businessCategories?.forEach { category ->
                                if (businessSubCategory.businessCategoryId != null && businessSubCategory.businessCategoryId!! == category.id) {
                                    businessCategory = category.name
                                }
                            }
                        }
                        // Second pass joins names with ", " and skips those equal to that category
                        // name. Example: sub-categories "Pizza" and "Pasta" under company category
                        // "Pizza" give "Pasta".
                        forEach { businessSubCategory ->
                            if (businessSubCategory.name != businessCategory) {
                                if (sb.isNotEmpty()) {
                                    sb.append(", ")
                                }
                                sb.append(businessSubCategory.name)
                            }
                        }
                    }
                    tvAddress.text = sb.toString()
                }


            }
        }

        private fun setCountReviews(
            tvRating: TextView,
            layout: LinearLayout,
            branch: Branch
        ) {

            val countReviews = branch.reviewCount
            val score = branch.reviewScore

            // hasReviews must be exactly true, so null counts as no reviews, and the count must be
            // above zero. Example: score 4.5 with 12 reviews shows "4.5 (12)".
            if (branch.hasReviews == true && countReviews > 0) {
                tvRating.text = StringBuffer("$score ($countReviews)")
                layout.setVisible(true)



            } else {
                layout.setVisible(false)
            }
        }

        private fun setState(tvState: TextView, item: Branch) {
            val isOpen = Util.checkBranchStatus(
                item,
                "OPEN"
            )
            val isPreOrder = Util.checkBranchStatus(
                item,
                "PREORDER"
            )
            val isClosed = Util.checkBranchStatus(
                item,
                "CLOSE"
            )

            // The checks run in order, so a branch reporting both OPEN and PREORDER shows as open.
            // One matching none of the three shows offline in the closed colour.
            when {
                isOpen -> {
                    tvState.text = context.getString(R.string.store_open)
                    tvState.setTextColor(configData.textOpenStatusColor)
                }
                isPreOrder -> {
                    tvState.text = context.getString(R.string.pre_order)
                    tvState.setTextColor(configData.textPreOrderStatusColor)

                }
                isClosed -> {
                    tvState.text = context.getString(R.string.store_close)
                    tvState.setTextColor(configData.textClosedStatusColor)
                }
                else -> {
                    tvState.text = context.getString(R.string.store_offline)
                    tvState.setTextColor(configData.textClosedStatusColor)
                }
            }
        }

        private fun setDeliveryFee(branch: Branch) {
            // Empty fee shows the free string. Text that Util.convertToDouble accepts is formatted
            // as currency through formatMoney. Any other text is shown as it stands.
            val deliveryFee = if (branch.deliveryFee.isEmpty())
                context.getString(R.string.free)
            else if (Util.convertToDouble(branch.deliveryFee) != null) {
                BigDecimal(branch.deliveryFee).formatMoney()
            } else
                branch.deliveryFee

            // Unlike the fee, an empty minimum is shown as a formatted zero amount rather than as
            // free.
            val minimumDeliveryFee = if (branch.minimumDelivery.isEmpty())
                BigDecimal(BigInteger.ZERO).formatMoney()
            else if (Util.convertToDouble(branch.minimumDelivery) != null) {
                BigDecimal(branch.minimumDelivery).formatMoney()
            } else
                branch.minimumDelivery

            // The rockhero build flavour hides the fee line. Other flavours show "<delivery> :
            // <fee>  •  <minimum> <amount>", with both labels taken from string resources.
            if (BuildConfig.FLAVOR != "rockhero") {
                binding.tvDeliveryInfo.setVisible(true)
                binding.tvDeliveryInfo.text =
                    StringBuffer(
                        context.getString(R.string.delivery) +
                                " : $deliveryFee" + "  " + "\u2022  ${context.getString(R.string.minimum)} $minimumDeliveryFee"
                    )
            } else {
                binding.tvDeliveryInfo.setVisible(false)
            }

        }

        private fun setAddress(tvAddress: TextView, branch: Branch) {
            val stringBuffer = StringBuffer()

            if (company.companyType == "PORTAL" && branch.cuisineTypes != null) {
                branch.cuisineTypes.forEach { cuisineType ->
                    if (stringBuffer.isNotEmpty()) {
                        stringBuffer.append(", ")
                    }
                    stringBuffer.append(cuisineType.name)
                }
            } else if (company.companyType == "RESTAURANT") {
                stringBuffer.append(branch.addressLine1)
                if (!branch.addressLine2.isNullOrBlank()) {
                    stringBuffer.append(", " + branch.addressLine2)
                }
                stringBuffer.append(", " + branch.postCode)
            }

            if (isBusiness) {
                tvAddress.text = stringBuffer.toString()
            }
        }

        /**
         * A null receiver is treated as zero, so this always hands a BigDecimal to the currency
         * formatter.
         */
        private fun BigDecimal?.formatMoney(): String {
            return Util.convertStringCurrencyFormatter(
                context,
                this ?: BigDecimal.ZERO
            )
        }


        /**
         * This is called from onViewAttachedToWindow, so branch must already be bound. The tag
         * records which URL the view holds, so re-attaching with the same URL skips the reload.
         * A branch without a banner URL shows the placeholder and holds no URL.
         */
        fun loadImage() {
            if (!branch.locationWebLogoUrl.isNullOrBlank()) {
                // The tag is compared against this URL as returned by Util.cloudinaryUrl, not
                // against the raw locationWebLogoUrl.
                val locationWebLogoUrl = Util.cloudinaryUrl(branch.locationWebLogoUrl, 792)
                val currentUrl = binding.ivBanner.getTag(R.id.tag_image_url) as? String
                if (currentUrl != locationWebLogoUrl) {
                    Picasso.get()
                        .load(locationWebLogoUrl)
                        .placeholder(R.drawable.no_image)
                        .into(
                            binding.ivBanner,
                            object : Callback.EmptyCallback() {
                                // Both callbacks record the URL only when the view ends up holding
                                // a drawable. With no drawable the tag is cleared, so the next
                                // attach tries the load again.
                                override fun onSuccess() {
                                    if (binding.ivBanner.drawable == null) {
                                        binding.ivBanner.setTag(R.id.tag_image_url, null)
                                    } else {
                                        binding.ivBanner.setTag(
                                            R.id.tag_image_url,
                                            locationWebLogoUrl
                                        )
                                    }
                                }

                                override fun onError(e: Exception?) {
                                    if (binding.ivBanner.drawable == null) {
                                        binding.ivBanner.setTag(R.id.tag_image_url, null)
                                    } else {
                                        binding.ivBanner.setTag(
                                            R.id.tag_image_url,
                                            locationWebLogoUrl
                                        )
                                    }
                                }
                            })
                }

            } else {
                // Cancelling first stops a pending load started for an earlier branch from
                // replacing the placeholder on this reused view.
                Picasso.get().cancelRequest(binding.ivBanner)
                binding.ivBanner.setImageResource(R.drawable.no_image)
                binding.ivBanner.setTag(R.id.tag_image_url, null)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BranchViewHolder {
        val binding = ItemBranchListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets the adapter's own isBusiness and company values.
        return BranchViewHolder(binding, isBusiness, company)
    }

    override fun onBindViewHolder(holder: BranchViewHolder, position: Int) {
        holder.onBind(branches[position])
        // The listener looks up branches by the position captured when this row was bound.
        holder.itemView.setOnClickListener { clickListener.invoke(branches[position]) }
    }

    override fun onViewAttachedToWindow(holder: BranchViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Loading here rather than in onBind means requests run only for rows that reach the
        // window. The tag check inside loadImage avoids repeating a load on re-attach.
        holder.loadImage()
    }
    override fun getItemCount(): Int = branches.size

    fun setItems(branches: ArrayList<Branch>) {
        // The adapter keeps the passed list itself, without copying it, then redraws every row.
        this.branches = branches
        notifyDataSetChanged()
    }

}
