/*
 * Supplies the navigation actions that the add-item screen can start, each returned as a
 * NavDirections value for navigation. Every function forwards its arguments by name, unchanged, to
 * the function of the same name in MainNavigationDirections, so the destinations and argument
 * handling live there. The functions keep no state and need no call order.
 */
package com.evnelia.ui.add_item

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

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ClassName")
class AddItemFragmentDirections private constructor() {
  companion object {
    /**
     * Only product is required; branch, category and orderItem default to null, isUpdateBasket to
     * false and position to 0 when omitted.
     */
    fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections = MainNavigationDirections.actionToAddItemFragment(product = product, branch =
        branch, category = category, orderItem = orderItem, isUpdateBasket = isUpdateBasket,
        position = position)

    /**
     * When branchId is omitted, 0 is forwarded.
     */
    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.actionToBranchInfoFragment(branchId = branchId)

    fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

    /**
     * Both flags default to false, so a call with no arguments forwards false for each.
     */
    fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false): NavDirections =
        MainNavigationDirections.actionToAuthFragment(isCheckout = isCheckout, isSignUp = isSignUp)

    /**
     * All six arguments are optional. The two ids default to -1 and the four location fields to
     * null, so a bare call forwards exactly those values.
     */
    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null,
      city: String? = null,
      area: String? = null
    ): NavDirections = MainNavigationDirections.actionToBranchListFragment(businessCategoryId =
        businessCategoryId, businessSubCategoryId = businessSubCategoryId, latLng = latLng, postCode
        = postCode, city = city, area = area)

    /**
     * branch must be given; isCollection falls back to false.
     */
    fun actionToBranchMenuFragment(branch: Branch, isCollection: Boolean = false): NavDirections =
        MainNavigationDirections.actionToBranchMenuFragment(branch = branch, isCollection =
        isCollection)

    fun actionToHomeMapFragment(): NavDirections = MainNavigationDirections.actionToHomeMapFragment()

    fun actionToBranchSearchStoreFragment(): NavDirections =
        MainNavigationDirections.actionToBranchSearchStoreFragment()

    fun actionToHomePostCodeLatLongFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.actionToHomePostCodeLatLongFragment(latLng = latLng)

    fun actionToHomePostCodeLatLongGridFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.actionToHomePostCodeLatLongGridFragment(latLng = latLng)

    fun actionToHomeCategoryCircleFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.actionToHomeCategoryCircleFragment(latLng = latLng)

    /**
     * businessSubCategories and businessCategory have no defaults and must be supplied; only
     * latLng may be left out.
     */
    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories
        = businessSubCategories, businessCategory = businessCategory, latLng = latLng)

    /**
     * customerOrder has no default but follows defaulted parameters, so a caller that skips
     * viaMenuDrawer or branch must pass customerOrder by name.
     */
    fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false
    ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer =
        viaMenuDrawer, branch = branch, customerOrder = customerOrder, customer = customer,
        isSendOrder = isSendOrder)

    /**
     * businessSubCategoryIds may be null, its default. When an array is given, this function
     * passes that same array reference on.
     */
    fun actionToBranchFiltersCuisinesFragment(
      latLng: LatLng? = null,
      businessCategoryId: Int = -1,
      businessSubCategoryIds: IntArray? = null
    ): NavDirections =
        MainNavigationDirections.actionToBranchFiltersCuisinesFragment(latLng = latLng,
        businessCategoryId = businessCategoryId, businessSubCategoryIds = businessSubCategoryIds)

    fun actionToMarketingPreferencesFragment(): NavDirections =
        MainNavigationDirections.actionToMarketingPreferencesFragment()

    fun actionToWebViewFragment(url: String = ""): NavDirections =
        MainNavigationDirections.actionToWebViewFragment(url = url)
  }
}
