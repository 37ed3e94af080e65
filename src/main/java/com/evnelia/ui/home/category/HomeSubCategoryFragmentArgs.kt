/*
 * Carries the subcategory screen's three arguments into and out of a Bundle. toBundle writes them
 * under their property names, and fromBundle reads the same keys back, checking the two required
 * ones and letting latLng be absent. The keys must match between the two methods and whatever
 * reads them, or fromBundle throws.
 */
package com.evnelia.ui.home.category

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

/**
 * Navigation arguments for the subcategory grid: the subcategories to show, the category they
 * belong to, and the location they were loaded for (null when none was used). The array and the
 * category are Serializable and travel as such, the way MainNavigationDirections puts them.
 */
data class HomeSubCategoryFragmentArgs(
    val businessSubCategories: Array<BusinessSubCategory>,
    val businessCategory: BusinessCategory,
    val latLng: LatLng? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("businessSubCategories", this.businessSubCategories)
        result.putSerializable("businessCategory", this.businessCategory)
        // LatLng's type is checked at run time. If it is Parcelable, it goes in as a parcelable;
        // otherwise it goes in as a serializable if it is one. A null latLng is still stored under
        // the key in either branch. If LatLng is neither, no latLng key is written and fromBundle
        // gives null.
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putParcelable("latLng", this.latLng as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putSerializable("latLng", this.latLng as Serializable?)
        }
        return result
    }

    companion object {
        /**
         * The two required arguments must be present and non-null, or this throws
         * IllegalArgumentException; latLng falls back to null.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): HomeSubCategoryFragmentArgs {
            // Setting the class loader first lets the Bundle rebuild the app's model classes when
            // it was restored from a parcel.
            bundle.classLoader = HomeSubCategoryFragmentArgs::class.java.classLoader
            val __businessSubCategories : Array<BusinessSubCategory>?
            if (bundle.containsKey("businessSubCategories")) {
                __businessSubCategories =
                        bundle.getSerializable("businessSubCategories") as Array<BusinessSubCategory>?
                if (__businessSubCategories == null) {
                    throw IllegalArgumentException("Argument \"businessSubCategories\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"businessSubCategories\" is missing and does not have an android:defaultValue")
            }
            val __businessCategory : BusinessCategory?
            if (bundle.containsKey("businessCategory")) {
                __businessCategory = bundle.getSerializable("businessCategory") as BusinessCategory?
                if (__businessCategory == null) {
                    throw IllegalArgumentException("Argument \"businessCategory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"businessCategory\" is missing and does not have an android:defaultValue")
            }
            val __latLng : LatLng?
            if (bundle.containsKey("latLng")) {
                // bundle.get reads the value whichever way toBundle stored it, parcelable or
                // serializable, and a stored null stays null.
                __latLng = bundle.get("latLng") as LatLng?
            } else {
                __latLng = null
            }
            return HomeSubCategoryFragmentArgs(__businessSubCategories, __businessCategory, __latLng)
        }
    }
}
