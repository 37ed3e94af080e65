/*
 * Keeps the category and subcategory choices for the filter screen. It also wraps two repository
 * lookups as LiveData of Resource, and each lookup passes the fixed first argument 692.
 */
package com.evnelia.ui.branch_list.filters_categories

import androidx.lifecycle.LiveData

import com.google.android.gms.maps.model.LatLng
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.repos.CategoryBusinessRepository

class BranchFiltersCategoryBusinessViewModel(private val repo: CategoryBusinessRepository) :
    BaseViewModel() {

    /**
     * Nothing in this class assigns these; callers set and read them directly.
     */
    var businessCategorySelected: BusinessCategory? = null
    var listSubCategoryIdSelected = ArrayList<Int>()

    /**
     * Starts at -1 with an empty list and stays that way until a caller assigns values.
     */
    var categoryIdFromSelectStore: Int = -1
    var listSubCategoryIdFromSelectStore = ArrayList<Int>()

    fun findBusinessCategories(
        deliveryZoneType: String, latLng: LatLng?
    ): LiveData<Resource<List<BusinessCategory>>> =
        repo.findBusinessCategories(692, deliveryZoneType, latLng)

    /**
     * Passes 692, the delivery zone type, the location and the parent category id through to the
     * repository, in that order.
     */
    fun findBusinessSubCategories(
        deliveryZoneType: String, latLng: LatLng?, businessCategoryId: Int
    ): LiveData<Resource<List<BusinessSubCategory>>> =
        repo.findBusinessSubCategories(
            692, deliveryZoneType, latLng, businessCategoryId
        )
}
