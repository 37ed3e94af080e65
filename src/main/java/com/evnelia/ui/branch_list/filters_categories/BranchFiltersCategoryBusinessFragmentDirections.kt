/*
 * Gives this fragment its own set of global navigation actions. Each companion function passes its
 * arguments unchanged, in the same order, to the function of the same name on
 * MainNavigationDirections and returns the NavDirections it gets back. The class holds no state.
 * The only logic here is the default values, which a caller gets for any argument it leaves out:
 * -1 for category ids, 0 for branchId and position, false for flags, and null for optional objects
 * and locations.
 */
package com.evnelia.ui.branch_list.filters_categories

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
 * The private constructor blocks instantiation, so callers reach the actions only through the
 * companion, e.g. BranchFiltersCategoryBusinessFragmentDirections.actionToBasketFragment().
 */
class BranchFiltersCategoryBusinessFragmentDirections private constructor() {
    companion object {
        /**
         * Only product is required. Calling actionToAddItemFragment(p) forwards null branch,
         * category and orderItem, false for isUpdateBasket, and 0 for position.
         */
        fun actionToAddItemFragment(
            product: Product,
            branch: Branch? = null,
            category: Category? = null,
            orderItem: OrderItem? = null,
            isUpdateBasket: Boolean = false,
            position: Int = 0
        ): NavDirections = MainNavigationDirections.actionToAddItemFragment(product, branch, category, orderItem, isUpdateBasket, position)

        fun actionToBranchInfoFragment(
            branchId: Int = 0
        ): NavDirections = MainNavigationDirections.actionToBranchInfoFragment(branchId)

        fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

        fun actionToAuthFragment(
            isCheckout: Boolean = false,
            isSignUp: Boolean = false
        ): NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

        /**
         * With no arguments, this forwards -1 for both category ids and null for latLng, postCode,
         * city and area.
         */
        fun actionToBranchListFragment(
            businessCategoryId: Int = -1,
            businessSubCategoryId: Int = -1,
            latLng: LatLng? = null,
            postCode: String? = null,
            city: String? = null,
            area: String? = null
        ): NavDirections = MainNavigationDirections.actionToBranchListFragment(businessCategoryId, businessSubCategoryId, latLng, postCode, city, area)

        fun actionToBranchMenuFragment(
            branch: Branch,
            isCollection: Boolean = false
        ): NavDirections = MainNavigationDirections.actionToBranchMenuFragment(branch, isCollection)

        fun actionToHomeMapFragment(): NavDirections = MainNavigationDirections.actionToHomeMapFragment()

        fun actionToBranchSearchStoreFragment(): NavDirections =
            MainNavigationDirections.actionToBranchSearchStoreFragment()

        fun actionToHomePostCodeLatLongFragment(
            latLng: LatLng? = null
        ): NavDirections =
            MainNavigationDirections.actionToHomePostCodeLatLongFragment(latLng)

        fun actionToHomePostCodeLatLongGridFragment(
            latLng: LatLng? = null
        ): NavDirections =
            MainNavigationDirections.actionToHomePostCodeLatLongGridFragment(latLng)

        fun actionToHomeCategoryCircleFragment(
            latLng: LatLng? = null
        ): NavDirections =
            MainNavigationDirections.actionToHomeCategoryCircleFragment(latLng)

        /**
         * This is the only action with a required array argument. The array is handed over as is,
         * and latLng stays optional.
         */
        fun actionToHomeSubCategoryFragment(
            businessSubCategories: Array<BusinessSubCategory>,
            businessCategory: BusinessCategory,
            latLng: LatLng? = null
        ): NavDirections =
            MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories, businessCategory, latLng)

        /**
         * customerOrder is the only required parameter and comes third. A caller that relies on
         * the defaults for viaMenuDrawer and branch must therefore pass it as a named argument.
         */
        fun actionToConfirmationFragment(
            viaMenuDrawer: Boolean = false,
            branch: Branch? = null,
            customerOrder: CustomerOrder,
            customer: Customer? = null,
            isSendOrder: Boolean = false
        ): NavDirections =
            MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch, customerOrder, customer, isSendOrder)

        /**
         * businessSubCategoryIds is a nullable IntArray. It stays null unless the caller supplies
         * ids, and businessCategoryId falls back to -1.
         */
        fun actionToBranchFiltersCuisinesFragment(
            latLng: LatLng? = null,
            businessCategoryId: Int = -1,
            businessSubCategoryIds: IntArray? = null
        ): NavDirections =
            MainNavigationDirections.actionToBranchFiltersCuisinesFragment(latLng, businessCategoryId, businessSubCategoryIds)

        fun actionToMarketingPreferencesFragment(): NavDirections =
            MainNavigationDirections.actionToMarketingPreferencesFragment()

        fun actionToWebViewFragment(
            url: String = ""
        ): NavDirections =
            MainNavigationDirections.actionToWebViewFragment(url)
    }
}
