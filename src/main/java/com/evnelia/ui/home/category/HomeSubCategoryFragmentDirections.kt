/*
 * Gathers the navigation actions this sub-category screen can trigger under one class name. Each
 * is a thin wrapper that passes its arguments to the same-named MainNavigationDirections function
 * and returns that call's result, adding Kotlin defaults so callers can omit optional arguments.
 * No state is held.
 */
package com.evnelia.ui.home.category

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
 * The private constructor prevents instances, so every action is reached as
 * HomeSubCategoryFragmentDirections.actionTo... through the companion object.
 */
class HomeSubCategoryFragmentDirections private constructor() {

    companion object {
        /**
         * Only product is required. The rest are passed positionally, so this parameter order must
         * match MainNavigationDirections.actionToAddItemFragment, or values would land in the
         * wrong slots; for example, isUpdateBasket and position would be swapped.
         */
        fun actionToAddItemFragment(
            product: Product,
            branch: Branch? = null,
            category: Category? = null,
            orderItem: OrderItem? = null,
            isUpdateBasket: Boolean = false,
            position: Int = 0
        ) = MainNavigationDirections.actionToAddItemFragment(
            product,
            branch,
            category,
            orderItem,
            isUpdateBasket,
            position
        )

        fun actionToBranchInfoFragment(branchId: Int = 0) =
            MainNavigationDirections.actionToBranchInfoFragment(branchId)

        fun actionToBasketFragment() = MainNavigationDirections.actionToBasketFragment()

        /**
         * Unlike the other wrappers, this one passes named arguments, so it stays correct even if
         * the two flags are reordered on either side.
         */
        fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false) =
            MainNavigationDirections.actionToAuthFragment(isCheckout = isCheckout, isSignUp = isSignUp)

        /**
         * Both ids default to -1 and the location fields to null, and these defaults are forwarded
         * positionally and unchanged.
         */
        fun actionToBranchListFragment(
            businessCategoryId: Int = -1,
            businessSubCategoryId: Int = -1,
            latLng: LatLng? = null,
            postCode: String? = null,
            city: String? = null,
            area: String? = null
        ) = MainNavigationDirections.actionToBranchListFragment(
            businessCategoryId,
            businessSubCategoryId,
            latLng,
            postCode,
            city,
            area
        )

        fun actionToBranchMenuFragment(branch: Branch, isCollection: Boolean = false) =
            MainNavigationDirections.actionToBranchMenuFragment(branch, isCollection)

        fun actionToHomeMapFragment() = MainNavigationDirections.actionToHomeMapFragment()

        fun actionToBranchSearchStoreFragment() =
            MainNavigationDirections.actionToBranchSearchStoreFragment()

        /**
         * This and the next two wrappers differ only in target, and each forwards an optional
         * LatLng that is null when omitted.
         */
        fun actionToHomePostCodeLatLongFragment(latLng: LatLng? = null) =
            MainNavigationDirections.actionToHomePostCodeLatLongFragment(latLng)

        fun actionToHomePostCodeLatLongGridFragment(latLng: LatLng? = null) =
            MainNavigationDirections.actionToHomePostCodeLatLongGridFragment(latLng)

        fun actionToHomeCategoryCircleFragment(latLng: LatLng? = null) =
            MainNavigationDirections.actionToHomeCategoryCircleFragment(latLng)

        fun actionToHomeSubCategoryFragment(
            businessSubCategories: Array<BusinessSubCategory>,
            businessCategory: BusinessCategory,
            latLng: LatLng? = null
        ) = MainNavigationDirections.actionToHomeSubCategoryFragment(
            businessSubCategories,
            businessCategory,
            latLng
        )

        /**
         * customerOrder is required but follows defaulted parameters, so a caller skipping
         * viaMenuDrawer or branch must pass it by name, as in
         * actionToConfirmationFragment(customerOrder = order).
         */
        fun actionToConfirmationFragment(
            viaMenuDrawer: Boolean = false,
            branch: Branch? = null,
            customerOrder: CustomerOrder,
            customer: Customer? = null,
            isSendOrder: Boolean = false
        ) = MainNavigationDirections.actionToConfirmationFragment(
            viaMenuDrawer,
            branch,
            customerOrder,
            customer,
            isSendOrder
        )

        /**
         * A null businessSubCategoryIds is forwarded as is, not replaced with an empty array.
         */
        fun actionToBranchFiltersCuisinesFragment(
            latLng: LatLng? = null,
            businessCategoryId: Int = -1,
            businessSubCategoryIds: IntArray? = null
        ) = MainNavigationDirections.actionToBranchFiltersCuisinesFragment(
            latLng,
            businessCategoryId,
            businessSubCategoryIds
        )

        fun actionToMarketingPreferencesFragment() =
            MainNavigationDirections.actionToMarketingPreferencesFragment()

        fun actionToWebViewFragment(url: String = "") =
            MainNavigationDirections.actionToWebViewFragment(url)
    }
}
