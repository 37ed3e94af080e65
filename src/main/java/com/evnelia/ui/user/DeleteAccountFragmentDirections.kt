/*
 * Produces NavDirections for the delete-account screen by delegating every action to the shared
 * MainNavigationDirections builder, so leaving this screen follows the same global routes as other
 * screens that use it. The companion functions only supply default arguments and relay their
 * parameters unchanged and in declaration order. Nothing is stored, and the functions can be
 * called in any order.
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
 * Instances cannot be created; the companion object holds the whole API.
 */
class DeleteAccountFragmentDirections private constructor() {
  companion object {
    /**
     * product is the only mandatory argument; when nothing else is given, isUpdateBasket goes out
     * as false and position as 0.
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
     * When branchId is omitted, 0 is forwarded, not the -1 that the branch-list and filter actions
     * use for a missing id.
     */
    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections =
        MainNavigationDirections.actionToBasketFragment()

    fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false):
        NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * With no arguments this forwards -1, -1 and four nulls. The two Int ids and the three String?
     * fields can be swapped without a compile error, so their order here has to mirror
     * MainNavigationDirections.
     */
    fun actionToBranchListFragment(
        businessCategoryId: Int = -1,
        businessSubCategoryId: Int = -1,
        latLng: LatLng? = null,
        postCode: String? = null,
        city: String? = null,
        area: String? = null
    ): NavDirections =
        MainNavigationDirections.actionToBranchListFragment(businessCategoryId,
            businessSubCategoryId, latLng, postCode, city, area)

    fun actionToBranchMenuFragment(branch: Branch, isCollection: Boolean = false): NavDirections =
        MainNavigationDirections.actionToBranchMenuFragment(branch, isCollection)

    fun actionToHomeMapFragment(): NavDirections =
        MainNavigationDirections.actionToHomeMapFragment()

    fun actionToBranchSearchStoreFragment(): NavDirections =
        MainNavigationDirections.actionToBranchSearchStoreFragment()

    fun actionToHomePostCodeLatLongFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.actionToHomePostCodeLatLongFragment(latLng)

    fun actionToHomePostCodeLatLongGridFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.actionToHomePostCodeLatLongGridFragment(latLng)

    fun actionToHomeCategoryCircleFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.actionToHomeCategoryCircleFragment(latLng)

    /**
     * No defaults cover businessSubCategories or businessCategory, so both must be supplied, while
     * latLng falls back to null.
     */
    fun actionToHomeSubCategoryFragment(
        businessSubCategories: Array<BusinessSubCategory>,
        businessCategory: BusinessCategory,
        latLng: LatLng? = null
    ): NavDirections =
        MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
            businessCategory, latLng)

    /**
     * customerOrder is required but sits third, after two defaulted parameters, so it must be
     * named in a call such as actionToConfirmationFragment(customerOrder = order). That call
     * forwards false, null, order, null and false.
     */
    fun actionToConfirmationFragment(
        viaMenuDrawer: Boolean = false,
        branch: Branch? = null,
        customerOrder: CustomerOrder,
        customer: Customer? = null,
        isSendOrder: Boolean = false
    ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch,
        customerOrder, customer, isSendOrder)

    fun actionToBranchFiltersCuisinesFragment(
        latLng: LatLng? = null,
        businessCategoryId: Int = -1,
        businessSubCategoryIds: IntArray? = null
    ): NavDirections = MainNavigationDirections.actionToBranchFiltersCuisinesFragment(latLng,
        businessCategoryId, businessSubCategoryIds)

    fun actionToMarketingPreferencesFragment(): NavDirections =
        MainNavigationDirections.actionToMarketingPreferencesFragment()

    fun actionToWebViewFragment(url: String = ""): NavDirections =
        MainNavigationDirections.actionToWebViewFragment(url)
  }
}
