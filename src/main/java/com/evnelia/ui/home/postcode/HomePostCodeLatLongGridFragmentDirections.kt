/*
 * Builds the navigation actions that the home postcode grid screen can fire. Every call goes
 * through companion functions, and the private constructor keeps the class from being
 * instantiated. All but one factory forward their arguments unchanged to MainNavigationDirections,
 * so those action ids and argument bundles are decided there. The branch-list action is the
 * exception: it uses its own private direction type, whose arguments are packed into a Bundle each
 * time Navigation reads them.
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

class HomePostCodeLatLongGridFragmentDirections private constructor() {
  companion object {
    /**
     * The only factory here that returns this file's own direction type. Both ids default to -1
     * when the caller gives none, and each location field defaults to null.
     */
    fun actionToBranchListFragment(
        businessCategoryId: Int = -1,
        businessSubCategoryId: Int = -1,
        latLng: LatLng? = null,
        postCode: String? = null,
        city: String? = null,
        area: String? = null
    ): NavDirections = ActionToBranchListFragment(businessCategoryId, businessSubCategoryId,
        latLng, postCode, city, area)

    /**
     * Passes all six arguments to the shared action in the same order, so the defaults here apply
     * only to callers of this function.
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

    fun actionToHomeSubCategoryFragment(
        businessSubCategories: Array<BusinessSubCategory>,
        businessCategory: BusinessCategory,
        latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
        businessCategory, latLng)

    /**
     * customerOrder has no default but comes after defaulted parameters, so a caller that skips
     * viaMenuDrawer or branch must pass it by name.
     */
    fun actionToConfirmationFragment(
        viaMenuDrawer: Boolean = false,
        branch: Branch? = null,
        customerOrder: CustomerOrder,
        customer: Customer? = null,
        isSendOrder: Boolean = false
    ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch, customerOrder, customer,
        isSendOrder)

    /**
     * The subcategory ids travel as a nullable IntArray, which allows several ids; the branch-list
     * action takes a single subcategory id instead.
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

  /**
   * As a data class, two actions built with the same six values compare equal and share a hash
   * code.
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
     * The getter runs on every read and returns a new Bundle each time, so changes a caller makes
     * to one bundle never reach later reads.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
          result.putInt("businessCategoryId", this.businessCategoryId)
          result.putInt("businessSubCategoryId", this.businessSubCategoryId)
          // The runtime type check decides how latLng is stored. It goes in as a Parcelable if
          // LatLng implements Parcelable, otherwise as a Serializable, and the key is left out if
          // LatLng is neither. A null latLng is still written under the key as a null value.
          if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putParcelable("latLng", this.latLng as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putSerializable("latLng", this.latLng as Serializable?)
          }
          // Null strings are stored as null entries, so the postCode, city and area keys are
          // always present in the bundle.
          result.putString("postCode", this.postCode)
          result.putString("city", this.city)
          result.putString("area", this.area)
          return result
    }

    /**
     * A fixed resource id that Navigation uses to look up the matching action in the graph.
     */
    override val actionId: Int = R.id.action_to_branchListFragment
  }
}
