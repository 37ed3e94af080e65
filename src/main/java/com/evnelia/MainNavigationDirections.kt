/*
 * Builds the NavDirections for the graph's global actions: each factory pairs one action id with
 * its arguments and hands them to Action, which packs them into a Bundle when the directions are
 * built. Every parameter is written, defaults included, so the destination always finds each key;
 * for example actionToAuthFragment() yields isCheckout=false and isSignUp=false rather than an
 * empty bundle. The class has no instances, and only the companion's functions are used.
 */
package com.evnelia

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Category
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.models.Product
import com.google.android.gms.maps.model.LatLng

/**
 * The global actions of the main_navigation graph; every screen's Directions forward to these.
 * Each argument goes into the bundle under its own name.
 */
class MainNavigationDirections private constructor() {
  /**
   * The one NavDirections type behind every factory; actionId selects the navigation action and
   * args are the key-value pairs in the order the factory lists them.
   */
  private class Action(override val actionId: Int, vararg args: Pair<String, Any?>) : NavDirections {
    /**
     * bundleOf puts each value by its runtime type (Int, Boolean, String, IntArray, Parcelable,
     * Serializable and arrays of them) and a null as a null entry; a value a Bundle cannot hold
     * throws IllegalArgumentException here, at construction.
     */
    override val arguments: Bundle = bundleOf(*args)
  }

  companion object {
    /**
     * Only product is required; branch, category and orderItem default to null, and isUpdateBasket
     * and position to false and 0, and all of them are still written to the bundle.
     */
    fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections = Action(R.id.action_to_addItemFragment, "product" to product,
        "branch" to branch, "category" to category, "orderItem" to orderItem,
        "isUpdateBasket" to isUpdateBasket, "position" to position)

    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        Action(R.id.action_to_branchInfoFragment, "branchId" to branchId)

    /**
     * Actions without parameters carry an empty bundle.
     */
    fun actionToBasketFragment(): NavDirections = Action(R.id.action_to_basketFragment)

    fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false): NavDirections =
        Action(R.id.action_to_authFragment, "isCheckout" to isCheckout, "isSignUp" to isSignUp)

    /**
     * Both ids default to -1 and all location values to null; each is written even when left at
     * its default, so the receiving screen reads -1 rather than a missing key.
     */
    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null,
      city: String? = null,
      area: String? = null
    ): NavDirections = Action(R.id.action_to_branchListFragment,
        "businessCategoryId" to businessCategoryId, "businessSubCategoryId" to businessSubCategoryId,
        "latLng" to latLng, "postCode" to postCode, "city" to city, "area" to area)

    fun actionToBranchMenuFragment(branch: Branch, isCollection: Boolean = false): NavDirections =
        Action(R.id.action_to_branchMenuFragment, "branch" to branch, "isCollection" to isCollection)

    fun actionToHomeMapFragment(): NavDirections = Action(R.id.action_to_homeMapFragment)

    fun actionToBranchSearchStoreFragment(): NavDirections =
        Action(R.id.action_to_branchSearchStoreFragment)

    fun actionToHomePostCodeLatLongFragment(latLng: LatLng? = null): NavDirections =
        Action(R.id.action_to_homePostCodeLatLongFragment, "latLng" to latLng)

    fun actionToHomePostCodeLatLongGridFragment(latLng: LatLng? = null): NavDirections =
        Action(R.id.action_to_homePostCodeLatLongGridFragment, "latLng" to latLng)

    fun actionToHomeCategoryCircleFragment(latLng: LatLng? = null): NavDirections =
        Action(R.id.action_to_homeCategoryCircleFragment, "latLng" to latLng)

    /**
     * bundleOf stores an Array by its element type, so the element class decides which kind of
     * Bundle entry the sub-categories become.
     */
    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections = Action(R.id.action_to_homeSubCategoryFragment,
        "businessSubCategories" to businessSubCategories, "businessCategory" to businessCategory,
        "latLng" to latLng)

    /**
     * customerOrder has no default but follows defaulted parameters, so a caller that leaves
     * viaMenuDrawer or branch out must pass customerOrder by name.
     */
    fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false
    ): NavDirections = Action(R.id.action_to_confirmationFragment, "viaMenuDrawer" to viaMenuDrawer,
        "branch" to branch, "customerOrder" to customerOrder, "customer" to customer,
        "isSendOrder" to isSendOrder)

    /**
     * businessSubCategoryIds goes in as an int array; null leaves a null entry under its key.
     */
    fun actionToBranchFiltersCuisinesFragment(
      latLng: LatLng? = null,
      businessCategoryId: Int = -1,
      businessSubCategoryIds: IntArray? = null
    ): NavDirections = Action(R.id.action_to_branchFiltersCuisinesFragment, "latLng" to latLng,
        "businessCategoryId" to businessCategoryId, "businessSubCategoryIds" to businessSubCategoryIds)

    fun actionToMarketingPreferencesFragment(): NavDirections =
        Action(R.id.action_to_marketingPreferencesFragment)

    fun actionToWebViewFragment(url: String = ""): NavDirections =
        Action(R.id.action_to_webViewFragment, "url" to url)

    fun actionToSupportFragment(viaMenuDrawer: Boolean = false, branch: Branch? = null): NavDirections =
        Action(R.id.action_to_supportFragment, "viaMenuDrawer" to viaMenuDrawer, "branch" to branch)

    fun actionToOrderHistoryFragment(): NavDirections = Action(R.id.action_to_orderHistoryFragment)

    /**
     * Here branch and customerOrder are both required, unlike actionToConfirmationFragment, where
     * branch may be null.
     */
    fun actionToOrderDetailFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch,
      customerOrder: CustomerOrder,
      customer: Customer? = null
    ): NavDirections = Action(R.id.action_to_orderDetailFragment, "viaMenuDrawer" to viaMenuDrawer,
        "branch" to branch, "customerOrder" to customerOrder, "customer" to customer)

    fun actionToCreateReviewFragment(
      branch: Branch,
      customerOrder: CustomerOrder,
      customer: Customer? = null
    ): NavDirections = Action(R.id.action_to_createReviewFragment, "branch" to branch,
        "customerOrder" to customerOrder, "customer" to customer)
  }
}
