/*
 * Lists the navigation actions reachable from the home button screen. Each one passes its
 * arguments unchanged, in the same order, to the same-named function in MainNavigationDirections
 * and returns that NavDirections. HomeButtonFragment hands the result to navigate, using the map,
 * store search and branch menu actions. The private constructor leaves the companion object as the
 * only way in. Defaults here are -1 for an absent category id, 0 for branchId and position, false
 * for flags, and null for optional objects and locations.
 */
package com.evnelia.ui.home.button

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
 * Unchecked-cast and deprecation warnings are suppressed for the whole class.
 */
@Suppress("UNCHECKED_CAST","DEPRECATION")
    class HomeButtonFragmentDirections private constructor() {
      companion object {
        
        /**
         * Only the product is required. Passing an orderItem with isUpdateBasket set lets a caller
         * point the screen at an existing basket line, while position defaults to 0.
         */
        public fun actionToAddItemFragment(
          product: Product,
          branch: Branch? = null,
          category: Category? = null,
          orderItem: OrderItem? = null,
          isUpdateBasket: Boolean = false,
          position: Int = 0
        ): NavDirections = MainNavigationDirections.actionToAddItemFragment(product, branch, category,
            orderItem, isUpdateBasket, position)
                
        /**
         * When no id is passed, branchId is 0.
         */
        public fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
            MainNavigationDirections.actionToBranchInfoFragment(branchId)
                
        public fun actionToBasketFragment(): NavDirections =
            MainNavigationDirections.actionToBasketFragment()
                
        /**
         * Both flags default to false, so a bare call passes isCheckout and isSignUp as false.
         */
        public fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false):
            NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)
                
        /**
         * Both category ids default to -1. The location filters latLng, postCode, city and area
         * default to null and are forwarded as given.
         */
        public fun actionToBranchListFragment(
          businessCategoryId: Int = -1,
          businessSubCategoryId: Int = -1,
          latLng: LatLng? = null,
          postCode: String? = null,
          city: String? = null,
          area: String? = null
        ): NavDirections = MainNavigationDirections.actionToBranchListFragment(businessCategoryId,
            businessSubCategoryId, latLng, postCode, city, area)
                
        /**
         * HomeButtonFragment calls this with only the stored branch, so isCollection stays false
         * on that path.
         */
        public fun actionToBranchMenuFragment(branch: Branch, isCollection: Boolean = false):
            NavDirections = MainNavigationDirections.actionToBranchMenuFragment(branch, isCollection)
                
        /**
         * Takes no arguments. It is the target of the map-view key and of the multi-branch "none"
         * key.
         */
        public fun actionToHomeMapFragment(): NavDirections =
            MainNavigationDirections.actionToHomeMapFragment()
                
        /**
         * Takes no arguments. It is the target of both postcode keys and of any unmatched key.
         */
        public fun actionToBranchSearchStoreFragment(): NavDirections =
            MainNavigationDirections.actionToBranchSearchStoreFragment()
                
        /**
         * latLng is optional and is forwarded as null when omitted. The same holds for the next
         * two actions.
         */
        public fun actionToHomePostCodeLatLongFragment(latLng: LatLng? = null): NavDirections =
            MainNavigationDirections.actionToHomePostCodeLatLongFragment(latLng)
                
        public fun actionToHomePostCodeLatLongGridFragment(latLng: LatLng? = null): NavDirections =
            MainNavigationDirections.actionToHomePostCodeLatLongGridFragment(latLng)
                
        public fun actionToHomeCategoryCircleFragment(latLng: LatLng? = null): NavDirections =
            MainNavigationDirections.actionToHomeCategoryCircleFragment(latLng)
                
        /**
         * The subcategory array and its parent category have no defaults.
         */
        public fun actionToHomeSubCategoryFragment(
          businessSubCategories: Array<BusinessSubCategory>,
          businessCategory: BusinessCategory,
          latLng: LatLng? = null
        ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
            businessCategory, latLng)
                
        /**
         * customerOrder has no default although it sits among defaulted parameters. A call that
         * leaves out viaMenuDrawer or branch must therefore pass customerOrder by name.
         */
        public fun actionToConfirmationFragment(
          viaMenuDrawer: Boolean = false,
          branch: Branch? = null,
          customerOrder: CustomerOrder,
          customer: Customer? = null,
          isSendOrder: Boolean = false
        ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch,
            customerOrder, customer, isSendOrder)
                
        /**
         * businessSubCategoryIds is a nullable IntArray, and a null value is forwarded unchanged.
         */
        public fun actionToBranchFiltersCuisinesFragment(
          latLng: LatLng? = null,
          businessCategoryId: Int = -1,
          businessSubCategoryIds: IntArray? = null
        ): NavDirections = MainNavigationDirections.actionToBranchFiltersCuisinesFragment(latLng,
            businessCategoryId, businessSubCategoryIds)
                
        public fun actionToMarketingPreferencesFragment(): NavDirections =
            MainNavigationDirections.actionToMarketingPreferencesFragment()
                
        /**
         * url defaults to an empty string and is forwarded unchanged.
         */
        public fun actionToWebViewFragment(url: String = ""): NavDirections =
            MainNavigationDirections.actionToWebViewFragment(url)
              }
      }
