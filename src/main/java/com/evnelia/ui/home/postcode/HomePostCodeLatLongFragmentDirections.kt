/*
 * Builds the navigation actions that leave the postcode/lat-long home screen. The class has a
 * private constructor, so callers reach it only through the companion functions. The action to the
 * branch list is built here as a private data class that packs its arguments into a Bundle on
 * demand. Every other function forwards its arguments unchanged to the matching function on
 * MainNavigationDirections.Companion and returns its result.
 */
package com.evnelia.ui.home.postcode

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

class HomePostCodeLatLongFragmentDirections private constructor() {
  /**
   * Carries the branch-list arguments. Because it is a data class, two actions built from the same
   * values compare equal.
   */
  private data class ActionToBranchListFragment(
    val businessCategoryId: Int = -1,
    val businessSubCategoryId: Int = -1,
    val latLng: LatLng? = null,
    val postCode: String? = null,
    val city: String? = null,
    val area: String? = null
  ) : NavDirections {
    /**
     * Resource id that the navigation controller uses to look up this action in the graph.
     */
    override val actionId: Int = R.id.action_to_branchListFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
      // A new Bundle is built from the fields on each read of arguments, so changes to a returned
      // Bundle do not affect the action.
      val result = Bundle()
      result.putInt("businessCategoryId", this.businessCategoryId)
      result.putInt("businessSubCategoryId", this.businessSubCategoryId)
      // The runtime type check decides how latLng is stored: as a Parcelable if LatLng implements
      // it, otherwise as a Serializable. If it implements neither, no latLng entry is written. A
      // null latLng is still written under the key as a null value.
      if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putParcelable("latLng", this.latLng as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putSerializable("latLng", this.latLng as Serializable?)
      }
      // putString also stores null values, so the postCode, city and area keys are present in the
      // Bundle even when their fields are null.
      result.putString("postCode", this.postCode)
      result.putString("city", this.city)
      result.putString("area", this.area)
      return result
    }
  }

  companion object {
    /**
     * Ids that are not given default to -1, and the location and address fields default to null.
     * The values are passed by position into the private action, so the parameter order must match
     * its constructor.
     */
    public fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null,
      city: String? = null,
      area: String? = null
    ): NavDirections = ActionToBranchListFragment(businessCategoryId, businessSubCategoryId,
        latLng, postCode, city, area)

    /**
     * Only product is required. Position defaults to 0, and all arguments are forwarded in the
     * same order.
     */
    public fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections = MainNavigationDirections.Companion.actionToAddItemFragment(product, branch,
        category, orderItem, isUpdateBasket, position)

    public fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.Companion.actionToBranchInfoFragment(branchId)

    public fun actionToBasketFragment(): NavDirections =
        MainNavigationDirections.Companion.actionToBasketFragment()

    public fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false):
        NavDirections = MainNavigationDirections.Companion.actionToAuthFragment(isCheckout, isSignUp)

    public fun actionToBranchMenuFragment(branch: Branch, isCollection: Boolean = false):
        NavDirections = MainNavigationDirections.Companion.actionToBranchMenuFragment(branch,
        isCollection)

    public fun actionToHomeMapFragment(): NavDirections =
        MainNavigationDirections.Companion.actionToHomeMapFragment()

    public fun actionToBranchSearchStoreFragment(): NavDirections =
        MainNavigationDirections.Companion.actionToBranchSearchStoreFragment()

    public fun actionToHomePostCodeLatLongFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.Companion.actionToHomePostCodeLatLongFragment(latLng)

    public fun actionToHomePostCodeLatLongGridFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.Companion.actionToHomePostCodeLatLongGridFragment(latLng)

    public fun actionToHomeCategoryCircleFragment(latLng: LatLng? = null): NavDirections =
        MainNavigationDirections.Companion.actionToHomeCategoryCircleFragment(latLng)

    public fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.Companion.actionToHomeSubCategoryFragment(businessSubCategories,
        businessCategory, latLng)

    /**
     * customerOrder is the only required argument here. The others have defaults and are passed
     * through in order.
     */
    public fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false
    ): NavDirections = MainNavigationDirections.Companion.actionToConfirmationFragment(viaMenuDrawer,
        branch, customerOrder, customer, isSendOrder)

    public fun actionToBranchFiltersCuisinesFragment(
      latLng: LatLng? = null,
      businessCategoryId: Int = -1,
      businessSubCategoryIds: IntArray? = null
    ): NavDirections = MainNavigationDirections.Companion.actionToBranchFiltersCuisinesFragment(latLng,
        businessCategoryId, businessSubCategoryIds)

    public fun actionToMarketingPreferencesFragment(): NavDirections =
        MainNavigationDirections.Companion.actionToMarketingPreferencesFragment()

    public fun actionToWebViewFragment(url: String = ""): NavDirections =
        MainNavigationDirections.Companion.actionToWebViewFragment(url)
  }
}
