/*
 * Offers builders for navigation actions, and every one forwards its arguments unchanged to the
 * matching function on MainNavigationDirections and returns that function's NavDirections. The
 * builders are companion-object functions with no state between calls, so they may be called in
 * any order. Parameter defaults are the only logic applied here; nullable parameters default to
 * null, and what each destination does with the forwarded values depends wholly on
 * MainNavigationDirections.
 */
package com.evnelia.ui.user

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

/**
 * Because the constructor is private, code outside the class reaches these builders only through
 * the class name.
 */
class MarketingPrefsFragmentDirections private constructor() {
  companion object {
    /**
     * product must be given; the other five arguments fall back to null, null, null, false and 0
     * before being passed through in declaration order.
     */
    fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections = MainNavigationDirections.actionToAddItemFragment(product, branch, category,
        orderItem, isUpdateBasket, position)

    fun actionToBranchInfoFragment(
      branchId: Int = 0
    ): NavDirections = MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

    fun actionToAuthFragment(
      isCheckout: Boolean = false,
      isSignUp: Boolean = false
    ): NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * With no arguments this forwards -1 for both category ids and null for latLng, postCode, city
     * and area; named arguments let a caller fill in only the location fields.
     */
    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null,
      city: String? = null,
      area: String? = null
    ): NavDirections = MainNavigationDirections.actionToBranchListFragment(businessCategoryId,
        businessSubCategoryId, latLng, postCode, city, area)

    /**
     * branch has no default, so this cannot be called without one; isCollection is false unless
     * passed.
     */
    fun actionToBranchMenuFragment(
      branch: Branch,
      isCollection: Boolean = false
    ): NavDirections = MainNavigationDirections.actionToBranchMenuFragment(branch, isCollection)

    fun actionToHomeMapFragment(): NavDirections = MainNavigationDirections.actionToHomeMapFragment()

    fun actionToBranchSearchStoreFragment(): NavDirections =
        MainNavigationDirections.actionToBranchSearchStoreFragment()

    fun actionToHomePostCodeLatLongFragment(
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomePostCodeLatLongFragment(latLng)

    fun actionToHomePostCodeLatLongGridFragment(
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomePostCodeLatLongGridFragment(latLng)

    fun actionToHomeCategoryCircleFragment(
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomeCategoryCircleFragment(latLng)

    /**
     * Both businessSubCategories and businessCategory are required, and only latLng may be left
     * out, in which case null is forwarded.
     */
    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
        businessCategory, latLng)

    /**
     * Since the required customerOrder comes third, skipping the first two defaulted parameters
     * needs named arguments; for example customerOrder = order, isSendOrder = true forwards false,
     * null, order, null, true.
     */
    fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false
    ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch,
        customerOrder, customer, isSendOrder)

    /**
     * businessSubCategoryIds is a nullable IntArray passed by reference; leaving it out forwards
     * null together with businessCategoryId -1.
     */
    fun actionToBranchFiltersCuisinesFragment(
      latLng: LatLng? = null,
      businessCategoryId: Int = -1,
      businessSubCategoryIds: IntArray? = null
    ): NavDirections = MainNavigationDirections.actionToBranchFiltersCuisinesFragment(latLng, businessCategoryId,
        businessSubCategoryIds)

    fun actionToMarketingPreferencesFragment(): NavDirections =
        MainNavigationDirections.actionToMarketingPreferencesFragment()

    /**
     * The url default is an empty string, which is forwarded without any check.
     */
    fun actionToWebViewFragment(
      url: String = ""
    ): NavDirections = MainNavigationDirections.actionToWebViewFragment(url)
  }
}
