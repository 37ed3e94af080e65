/*
 * Writes and reads the filters screen's three arguments (location, category id, sub-category ids)
 * to and from a Bundle. fromBundle checks each key and uses the defaults when it is missing, so a
 * bundle without a category yields -1 and one without sub-categories yields null. toBundle always
 * writes all three keys, null values included.
 */
package com.evnelia.ui.branch_list.filters_categories

import android.os.Bundle

import androidx.navigation.NavArgs

import com.google.android.gms.maps.model.LatLng

/**
 * Navigation arguments for the filters screen (destination branchFiltersCuisinesFragment), under
 * the keys MainNavigationDirections.actionToBranchFiltersCuisinesFragment puts them. -1 marks no
 * category, null no location and no sub-categories.
 */
data class BranchFiltersCategoryBusinessFragmentArgs(
    val latLng: LatLng? = null,
    val businessCategoryId: Int = -1,
    val businessSubCategoryIds: IntArray? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null location or array is still stored under its key; fromBundle then finds the key
        // and reads it back as null.
        result.putParcelable("latLng", this.latLng)
        result.putInt("businessCategoryId", this.businessCategoryId)
        result.putIntArray("businessSubCategoryIds", this.businessSubCategoryIds)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BranchFiltersCategoryBusinessFragmentArgs {
            // The class loader is set so the stored LatLng can be unmarshalled.
            bundle.classLoader = BranchFiltersCategoryBusinessFragmentArgs::class.java.classLoader
            // Read with the plain get and a nullable cast, so a stored null comes back as null
            // instead of failing.
            val __latLng: LatLng? = if (bundle.containsKey("latLng")) bundle.get("latLng") as LatLng? else null
            val __businessCategoryId: Int =
                if (bundle.containsKey("businessCategoryId")) bundle.getInt("businessCategoryId") else -1
            val __businessSubCategoryIds: IntArray? =
                if (bundle.containsKey("businessSubCategoryIds")) bundle.getIntArray("businessSubCategoryIds") else null
            return BranchFiltersCategoryBusinessFragmentArgs(__latLng, __businessCategoryId, __businessSubCategoryIds)
        }
    }
}
