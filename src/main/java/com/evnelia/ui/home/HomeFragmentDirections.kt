/*
 * Lets the home screen use the app-wide navigation actions under its own name: each function
 * passes its arguments unchanged to MainNavigationDirections and returns what that gives. The
 * default values follow the argument classes' own defaults. These are -1 for no category or
 * sub-category, null for no location or sub-category ids, and 0 for no branch id. So leaving an
 * argument out here has the same effect as the key being absent when the screen reads it back.
 */
package com.evnelia.ui.home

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
 * The home screen has no actions of its own: each one forwards to MainNavigationDirections.
 */
class HomeFragmentDirections private constructor() {

    companion object {
        /**
         * Only the product is required; the branch, category and basket item default to null, and
         * a new item defaults to not updating the basket, at position 0.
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

        /**
         * The default id 0 matches the value BranchInfoFragmentArgs.fromBundle gives when the key
         * is missing.
         */
        fun actionToBranchInfoFragment(branchId: Int = 0) =
            MainNavigationDirections.actionToBranchInfoFragment(branchId)

        fun actionToBasketFragment() = MainNavigationDirections.actionToBasketFragment()

        /**
         * Passed by name, so the two flags cannot be swapped by position.
         */
        fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false) =
            MainNavigationDirections.actionToAuthFragment(isCheckout = isCheckout, isSignUp = isSignUp)

        /**
         * With the defaults, the branch list starts from [-1] for sub-categories, and with no
         * location it falls back to the saved one or geocodes the post code.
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

        /**
         * Defaults to not a collection order.
         */
        fun actionToBranchMenuFragment(branch: Branch, isCollection: Boolean = false) =
            MainNavigationDirections.actionToBranchMenuFragment(branch, isCollection)

        fun actionToHomeMapFragment() = MainNavigationDirections.actionToHomeMapFragment()

        fun actionToBranchSearchStoreFragment() =
            MainNavigationDirections.actionToBranchSearchStoreFragment()

        fun actionToHomePostCodeLatLongFragment(latLng: LatLng? = null) =
            MainNavigationDirections.actionToHomePostCodeLatLongFragment(latLng)

        fun actionToHomePostCodeLatLongGridFragment(latLng: LatLng? = null) =
            MainNavigationDirections.actionToHomePostCodeLatLongGridFragment(latLng)

        fun actionToHomeCategoryCircleFragment(latLng: LatLng? = null) =
            MainNavigationDirections.actionToHomeCategoryCircleFragment(latLng)

        /**
         * The sub-category array and the category are required; only the location may be left out.
         */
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
         * The customer order has no default but comes after defaulted parameters, so callers that
         * skip the earlier ones must pass it by name.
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
         * The defaults match the filters screen's own: -1 for no category, and null for no
         * location and no sub-categories.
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

        /**
         * The url defaults to an empty string when none is given.
         */
        fun actionToWebViewFragment(url: String = "") =
            MainNavigationDirections.actionToWebViewFragment(url)
    }
}
