/*
 * Builds navigation actions that a screen can hand to a navigation controller, each one delegating
 * to MainNavigationDirections with the same arguments in the same order and returning its
 * NavDirections unchanged. Every builder sits in the companion object, so callers use the class
 * name and no instance is needed. No call here keeps state or validates anything; defaults and
 * nullability are the only rules applied before the arguments are forwarded, so what each
 * destination receives is decided entirely by MainNavigationDirections.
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
 * The private constructor blocks instantiation, so the companion functions are the only way to use
 * this class.
 */
class ForgotPasswordFragmentDirections private constructor() {
  companion object {
    /**
     * Only product is required; with just a product, branch, category and orderItem go through as
     * null, isUpdateBasket as false and position as 0.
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

    /**
     * Calling this with no argument forwards branchId 0, because 0 is the default.
     */
    fun actionToBranchInfoFragment(
      branchId: Int = 0
    ): NavDirections = MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

    fun actionToAuthFragment(
      isCheckout: Boolean = false,
      isSignUp: Boolean = false
    ): NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * Every parameter has a default, so named arguments can set any subset:
     * actionToBranchListFragment(latLng = point) forwards -1, -1, point, null, null, null in that
     * order.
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

    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
        businessCategory, latLng)

    /**
     * customerOrder has no default yet follows two defaulted parameters, so a positional call must
     * also supply viaMenuDrawer and branch; a named call such as customerOrder = order leaves the
     * rest at false, null, null and false.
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
     * The order here is latLng first and businessCategoryId second, unlike
     * actionToBranchListFragment, so positional calls must not be copied between the two.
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
     * A call without a url forwards an empty string as-is, since nothing here checks it before
     * delegating.
     */
    fun actionToWebViewFragment(
      url: String = ""
    ): NavDirections = MainNavigationDirections.actionToWebViewFragment(url)
  }
}
