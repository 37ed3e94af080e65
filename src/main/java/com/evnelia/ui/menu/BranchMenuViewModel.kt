/*
 * Backs the branch menu screen by loading a branch, one menu, the active menus of a branch, and a
 * single product from the two repositories, each returned as LiveData wrapped in Resource. Every
 * menu and product request builds a fresh query map that starts with a fixed companyID before it
 * goes to MenuRepository. Factory builds the view model from the same three dependencies.
 */
package com.evnelia.ui.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Menu
import com.evnelia.models.Product
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.MenuRepository

class BranchMenuViewModel(
  private val branchRepo: BranchRepository,
  private val menuRepo: MenuRepository,
  val prefs: AppPrefs
) : BaseViewModel() {

  /**
   * Passes straight through to BranchRepository, and no query map is built for the branch.
   */
  fun getBranch(branchId: Int): LiveData<Resource<Branch>> = branchRepo.getBranch(branchId)

  fun getMenu(id: Int): LiveData<Resource<Menu>> {
    // A new map is built on each call, so one request's parameters never carry over into another.
    val map = HashMap<String, String>()
    map["companyID"] = "692"
    // The field groups to leave out are sent together as a single comma-separated value.
    map["excludeFields"] =
        "optiongroups,optionoptiongroups,productoptiongroups,allergies,dietaries,productdaytimes,producttags,ingredients,nutritions"
    return menuRepo.findMenuById(id, map)
  }

  fun getAllMenus(branchId: Int): LiveData<Resource<List<Menu>>> {
    val map = HashMap<String, String>()
    map["companyID"] = "692"
    map["branchID"] = "$branchId"
    map["active"] = "1"
    // Unlike getMenu, which names each group, this sends "all" as the exclusion, together with
    // active=1 and the branch id as a string.
    map["excludeFields"] = "all"
    return menuRepo.findMenus(map)
  }

  /**
   * The product with its option groups (and the groups under each option), for the add-item
   * screen.
   */
  fun getProduct(id: Int): LiveData<Resource<Product>> {
    val map = HashMap<String, String>()
    map["companyID"] = "692"
    // Only companyID is sent, with no excludeFields entry, which differs from getMenu.
    return menuRepo.findProductById(id, map)
  }

  class Factory(
    private val branchRepo: BranchRepository,
    private val menuRepo: MenuRepository,
    private val prefs: AppPrefs
  ) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: a BranchMenuViewModel is returned whatever modelClass asks for, so
     * this factory only fits requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BranchMenuViewModel(branchRepo, menuRepo, prefs) as T
  }
}
