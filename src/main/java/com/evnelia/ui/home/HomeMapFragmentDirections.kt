/*
 * Builds the NavDirections that move the app away from the home map screen. The action to the
 * category circle screen is defined here as a private data class that puts an optional LatLng into
 * a Bundle under "latLng". Every other factory in the companion passes its arguments unchanged to
 * the matching MainNavigationDirections function. Those actions therefore share that object's
 * action IDs and argument packing. Callers only ever see the NavDirections interface, never the
 * concrete classes.
 */
package com.evnelia.ui.home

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

/**
 * The private constructor means the class is never instantiated, and navigation goes only through
 * the companion functions.
 */
class HomeMapFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality, so two directions holding equal coordinates compare
   * equal.
   */
  private data class ActionToHomeCategoryCircleFragment(
    val latLng: LatLng? = null
  ) : NavDirections {
    /**
     * The navigation graph resource defines the destination this ID leads to.
     */
    override val actionId: Int = R.id.action_to_homeCategoryCircleFragment

    /**
     * The getter builds a fresh Bundle on every read, so callers can change the Bundle without
     * affecting later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is made on the class, not on the value. Because the Maps SDK LatLng is
        // Parcelable, this branch is taken, and a null latLng is still stored under the key as a
        // null Parcelable.
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
          result.putParcelable("latLng", this.latLng as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
          // This fallback covers a Serializable type. If neither check matched, no key would be
          // written and the Bundle would stay empty.
          result.putSerializable("latLng", this.latLng as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * With the default, the destination receives a null "latLng" argument.
     */
    fun actionToHomeCategoryCircleFragment(latLng: LatLng? = null): NavDirections =
        ActionToHomeCategoryCircleFragment(latLng)

    /**
     * Only product is required. isUpdateBasket defaults to false and position defaults to 0.
     */
    fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections = MainNavigationDirections.actionToAddItemFragment(
        product,
        branch,
        category,
        orderItem,
        isUpdateBasket,
        position
    )

    /**
     * When no id is given, branchId is passed as 0.
     */
    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections =
        MainNavigationDirections.actionToBasketFragment()

    fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false): NavDirections
        = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * The -1 ID defaults and the null location fields are passed through as they are, and the
     * receiving screen decides how to read them.
     */
    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null,
      city: String? = null,
      area: String? = null
    ): NavDirections = MainNavigationDirections.actionToBranchListFragment(
        businessCategoryId,
        businessSubCategoryId,
        latLng,
        postCode,
        city,
        area
    )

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

    /**
     * The sub-category array and the parent category are both required, while latLng is optional.
     */
    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(
        businessSubCategories,
        businessCategory, latLng)

    /**
     * customerOrder is the only parameter without a default, so every caller has to supply an
     * order.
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
     * A null businessSubCategoryIds is forwarded as null rather than as an empty array.
     */
    fun actionToBranchFiltersCuisinesFragment(
      latLng: LatLng? = null,
      businessCategoryId: Int = -1,
      businessSubCategoryIds: IntArray? = null
    ): NavDirections = MainNavigationDirections.actionToBranchFiltersCuisinesFragment(
        latLng,
        businessCategoryId, businessSubCategoryIds)

    fun actionToMarketingPreferencesFragment(): NavDirections =
        MainNavigationDirections.actionToMarketingPreferencesFragment()

    fun actionToWebViewFragment(url: String = ""): NavDirections =
        MainNavigationDirections.actionToWebViewFragment(url)
  }
}
