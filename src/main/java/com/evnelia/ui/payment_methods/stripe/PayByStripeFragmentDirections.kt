/*
 * Builds navigation actions for the Stripe payment screen by forwarding each call to the matching
 * factory in MainNavigationDirections, so this screen reaches the app's shared destinations with
 * the same arguments and defaults. Each method only builds a NavDirections value, and nothing
 * navigates until the caller hands that value to a navigation controller. The private constructor
 * means the companion object is the only way in, and the class keeps no state.
 */
package com.evnelia.ui.payment_methods.stripe

import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.evnelia.MainNavigationDirections
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Category
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.models.Product

public class PayByStripeFragmentDirections private constructor() {
  public companion object {
    /**
     * Product is the only required argument. The defaults describe a fresh add rather than an edit
     * of an existing basket line: no order item, isUpdateBasket false and position 0. All six
     * values pass through in the same order.
     */
    public fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0,
    ): NavDirections = MainNavigationDirections.actionToAddItemFragment(product, branch, category,
        orderItem, isUpdateBasket, position)

    /**
     * When the caller gives no id, a branchId of 0 is forwarded.
     */
    public fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.actionToBranchInfoFragment(branchId)

    public fun actionToBasketFragment(): NavDirections =
        MainNavigationDirections.actionToBasketFragment()

    public fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false):
        NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * Both id filters default to -1 and all four location fields default to null. For example,
     * actionToBranchListFragment(businessCategoryId = 3) forwards 3, -1, null, null, null and null
     * in that order.
     */
    public fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null,
      city: String? = null,
      area: String? = null,
    ): NavDirections = MainNavigationDirections.actionToBranchListFragment(businessCategoryId,
        businessSubCategoryId, latLng, postCode, city, area)

    /**
     * The branch is required, and collection mode is off unless it is asked for.
     */
    public fun actionToBranchMenuFragment(branch: Branch, isCollection: Boolean = false):
        NavDirections = MainNavigationDirections.actionToBranchMenuFragment(branch, isCollection)

    public fun actionToHomeMapFragment(): NavDirections =
        MainNavigationDirections.actionToHomeMapFragment()

    public fun actionToBranchSearchStoreFragment(): NavDirections =
        MainNavigationDirections.actionToBranchSearchStoreFragment()

    public fun actionToHomePostCodeLatLongFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.actionToHomePostCodeLatLongFragment(latLng)

    public fun actionToHomePostCodeLatLongGridFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.actionToHomePostCodeLatLongGridFragment(latLng)

    public fun actionToHomeCategoryCircleFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.actionToHomeCategoryCircleFragment(latLng)

    /**
     * The subcategory array and its parent category are required, and only latLng may be left out.
     */
    public fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null,
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
        businessCategory, latLng)

    /**
     * customerOrder has no default even though defaulted parameters come before it. A caller that
     * skips viaMenuDrawer or branch must therefore pass customerOrder by name.
     */
    public fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false,
    ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch,
        customerOrder, customer, isSendOrder)

    /**
     * A null businessSubCategoryIds array is forwarded as it is, so the destination can tell it
     * apart from an empty array.
     */
    public fun actionToBranchFiltersCuisinesFragment(
      latLng: LatLng? = null,
      businessCategoryId: Int = -1,
      businessSubCategoryIds: IntArray? = null,
    ): NavDirections = MainNavigationDirections.actionToBranchFiltersCuisinesFragment(latLng,
        businessCategoryId, businessSubCategoryIds)

    public fun actionToMarketingPreferencesFragment(): NavDirections =
        MainNavigationDirections.actionToMarketingPreferencesFragment()

    public fun actionToWebViewFragment(url: String = ""): NavDirections =
        MainNavigationDirections.actionToWebViewFragment(url)
  }
}
