/*
 * Builds the navigation actions used by the home category circle screen. Most companion functions
 * pass their arguments straight to MainNavigationDirections and return its action unchanged, so
 * those destinations get whatever bundle that shared object defines. Only the branch list action
 * is built here, as a private NavDirections data class that writes its own bundle. The private
 * constructor leaves the companion functions as the only way in.
 */
package com.evnelia.ui.home.category

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.evnelia.MainNavigationDirections
import com.evnelia.R
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Category
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.models.Product
import java.io.Serializable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class HomeCategoryCircleFragmentDirections private constructor() {
    companion object {
        fun actionToAddItemFragment(product: Product, branch: Branch? = null, category: Category? = null, orderItem: OrderItem? = null, isUpdateBasket: Boolean = false, position: Int = 0)
                = MainNavigationDirections.actionToAddItemFragment(product, branch, category, orderItem, isUpdateBasket, position)

        fun actionToBranchInfoFragment(branchId: Int = 0) = MainNavigationDirections.actionToBranchInfoFragment(branchId)

        fun actionToBasketFragment() = MainNavigationDirections.actionToBasketFragment()

        fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false) = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

        fun actionToBranchMenuFragment(branch: Branch, isCollection: Boolean = false) = MainNavigationDirections.actionToBranchMenuFragment(branch, isCollection)

        fun actionToHomeMapFragment() = MainNavigationDirections.actionToHomeMapFragment()

        fun actionToBranchSearchStoreFragment() = MainNavigationDirections.actionToBranchSearchStoreFragment()

        fun actionToHomePostCodeLatLongFragment(latLng: LatLng? = null) = MainNavigationDirections.actionToHomePostCodeLatLongFragment(latLng)

        fun actionToHomePostCodeLatLongGridFragment(latLng: LatLng? = null) = MainNavigationDirections.actionToHomePostCodeLatLongGridFragment(latLng)

        fun actionToHomeCategoryCircleFragment(latLng: LatLng? = null) = MainNavigationDirections.actionToHomeCategoryCircleFragment(latLng)

        fun actionToHomeSubCategoryFragment(businessSubCategories: Array<BusinessSubCategory>, businessCategory: BusinessCategory, latLng: LatLng? = null) = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories, businessCategory, latLng)

        fun actionToConfirmationFragment(viaMenuDrawer: Boolean = false, branch: Branch? = null, customerOrder: CustomerOrder, customer: Customer? = null, isSendOrder: Boolean = false) = MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch, customerOrder, customer, isSendOrder)

        fun actionToBranchFiltersCuisinesFragment(latLng: LatLng? = null, businessCategoryId: Int = -1, businessSubCategoryIds: IntArray? = null) = MainNavigationDirections.actionToBranchFiltersCuisinesFragment(latLng, businessCategoryId, businessSubCategoryIds)

        fun actionToMarketingPreferencesFragment() = MainNavigationDirections.actionToMarketingPreferencesFragment()

        fun actionToWebViewFragment(url: String = "") = MainNavigationDirections.actionToWebViewFragment(url)

        /**
         * The return type is declared as NavDirections so the private class stays hidden. Any
         * argument left out falls back to -1 for the ids and null for the rest. For example,
         * actionToBranchListFragment(businessCategoryId = 3) yields businessCategoryId 3,
         * businessSubCategoryId -1 and null latLng, postCode, city and area.
         */
        fun actionToBranchListFragment(businessCategoryId: Int = -1, businessSubCategoryId: Int = -1, latLng: LatLng? = null, postCode: String? = null, city: String? = null, area: String? = null): NavDirections
                = ActionToBranchListFragment(businessCategoryId, businessSubCategoryId, latLng, postCode, city, area)
    }
    /**
     * As a data class, two actions built with the same six values are equal and share a hash code.
     */
    private data class ActionToBranchListFragment(val businessCategoryId: Int = -1, val businessSubCategoryId: Int = -1, val latLng: LatLng? = null, val postCode: String? = null, val city: String? = null, val area: String? = null) : NavDirections {
        /**
         * This id picks the action from the navigation graph that this object stands for.
         */
        override val actionId = R.id.action_to_branchListFragment
        /**
         * The getter builds a fresh Bundle on each read, so editing one returned bundle does not
         * change the next.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // Values are stored under these exact key strings, so whatever reads them must use
                // the same names.
                putInt("businessCategoryId", businessCategoryId)
                putInt("businessSubCategoryId", businessSubCategoryId)
                // This type check runs each time the bundle is built. Play Services' LatLng is
                // Parcelable, so the first branch applies. If neither check matched, the latLng
                // key would be left out entirely.
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                    putParcelable("latLng", latLng as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    putSerializable("latLng", latLng as Serializable?)
                }
                // A null postCode, city or area is still written, so the key is present with a
                // null value.
                putString("postCode", postCode)
                putString("city", city)
                putString("area", area)
            }
    }
}
