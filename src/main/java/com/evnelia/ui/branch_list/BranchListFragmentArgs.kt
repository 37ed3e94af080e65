/*
 * Carries the branch-list screen's navigation arguments to and from an Android Bundle: two
 * category ids, an optional location, and an optional postcode, city and area. toBundle writes
 * each field under its property name, and fromBundle reads them back, so the key strings in both
 * methods must match. Any key missing from the bundle yields the same default as the constructor.
 */
package com.evnelia.ui.branch_list

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

/**
 * -1 marks an id that was not supplied, and fromBundle uses the same value when the key is absent.
 */
data class BranchListFragmentArgs(
    val businessCategoryId: Int = -1,
    val businessSubCategoryId: Int = -1,
    val latLng: LatLng? = null,
    val postCode: String? = null,
val city: String? = null,
val area: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("businessCategoryId", this.businessCategoryId)
        result.putInt("businessSubCategoryId", this.businessSubCategoryId)
        // LatLng is stored as Parcelable if it implements that interface, otherwise as
        // Serializable. If it implements neither, no latLng key is written.
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putParcelable("latLng", this.latLng as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putSerializable("latLng", this.latLng as Serializable?)
        }
        result.putString("postCode", this.postCode)
        result.putString("city", this.city)
        result.putString("area", this.area)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BranchListFragmentArgs {
            // The class loader is set before any read, so the bundle can rebuild the stored LatLng
            // object.
            bundle.classLoader = BranchListFragmentArgs::class.java.classLoader
            val __businessCategoryId : Int
            if (bundle.containsKey("businessCategoryId")) {
                __businessCategoryId = bundle.getInt("businessCategoryId")
            } else {
                __businessCategoryId = -1
            }
            val __businessSubCategoryId : Int
            if (bundle.containsKey("businessSubCategoryId")) {
                __businessSubCategoryId = bundle.getInt("businessSubCategoryId")
            } else {
                __businessSubCategoryId = -1
            }
            val __latLng : LatLng?
            if (bundle.containsKey("latLng")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
                        Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    // Reads back whichever form toBundle stored. A null stored under the key
                    // yields null.
                    __latLng = bundle.get("latLng") as LatLng?
                } else {
                    // Reached only when the key is present but LatLng implements neither
                    // interface.
                    throw UnsupportedOperationException(LatLng::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __latLng = null
            }
            val __postCode : String?
            if (bundle.containsKey("postCode")) {
                // A key present with a null value gives null, the same result as an absent key.
                __postCode = bundle.getString("postCode")
            } else {
                __postCode = null
            }
            val __city : String?
            if (bundle.containsKey("city")) {
                __city = bundle.getString("city")
            } else {
                __city = null
            }
            val __area : String?
            if (bundle.containsKey("area")) {
                __area = bundle.getString("area")
            } else {
                __area = null
            }
            return BranchListFragmentArgs(__businessCategoryId, __businessSubCategoryId,
                    __latLng, __postCode, __city, __area)
        }
    }
}
