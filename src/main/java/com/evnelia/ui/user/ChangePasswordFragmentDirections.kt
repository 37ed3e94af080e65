/*
 * Builds navigation actions for the change-password screen by forwarding each call to the matching
 * global action in MainNavigationDirections, so this screen reaches the same destinations with the
 * same arguments as other screens that use those shared actions. Each companion function adds
 * Kotlin default values, passes its parameters on unchanged and in the same order, and returns the
 * resulting NavDirections. No state is kept between calls.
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
 * The private constructor leaves the companion functions as the only way to use this type.
 */
class ChangePasswordFragmentDirections private constructor() {
  companion object {
    /**
     * Only product is required; for example, actionToAddItemFragment(product) forwards a null
     * branch, a null category, a null orderItem, false and position 0.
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

    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections =
        MainNavigationDirections.actionToBasketFragment()

    fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false):
        NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * Both ids default to -1 and every location field defaults to null. The two ids are both Int
     * and the last three values are all String?, so swapping any of them still compiles; the
     * forwarding order must match MainNavigationDirections exactly.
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
     * businessSubCategories and businessCategory have no defaults and must always be supplied;
     * only latLng falls back to null.
     */
    fun actionToHomeSubCategoryFragment(
        businessSubCategories: Array<BusinessSubCategory>,
        businessCategory: BusinessCategory,
        latLng: LatLng? = null
    ): NavDirections =
        MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
            businessCategory, latLng)

    /**
     * customerOrder has no default but comes after defaulted parameters, so a caller that skips
     * viaMenuDrawer or branch must pass customerOrder by name.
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
     * businessSubCategoryIds is forwarded as given, or as null when it is omitted, next to a
     * category id that defaults to -1.
     */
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
