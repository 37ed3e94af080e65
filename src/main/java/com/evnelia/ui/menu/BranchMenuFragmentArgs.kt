/*
 * Converts the branch menu's arguments to and from a Bundle under the keys "branch" and
 * "isCollection". toBundle stores branch as a parcelable or a serializable, whichever Branch
 * implements, and fromBundle reads it back with a plain get, so either form works.
 */
package com.evnelia.ui.menu

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.evnelia.models.Branch

import java.io.Serializable

/**
 * Navigation arguments for the branch menu. branch is required and may not be null; isCollection
 * defaults to false, so the home screen can pass only "branch".
 */
data class BranchMenuFragmentArgs(
    val branch: Branch,
    val isCollection: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Branch that implements both is stored as a parcelable;
        // one that implements neither throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
            result.putParcelable("branch", this.branch as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
            result.putSerializable("branch", this.branch as Serializable)
        } else {
            throw UnsupportedOperationException(Branch::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isCollection is always written, so fromBundle reads the value that was passed rather
        // than the default.
        result.putBoolean("isCollection", this.isCollection)
        return result
    }

    companion object {
        /**
         * Throws IllegalArgumentException when "branch" is missing or null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BranchMenuFragmentArgs {
            bundle.classLoader = BranchMenuFragmentArgs::class.java.classLoader
            val __branch : Branch?
            if (bundle.containsKey("branch")) {
                // The same type check as toBundle, rejecting a Branch type that could never have
                // been stored.
                if (Parcelable::class.java.isAssignableFrom(Branch::class.java) ||
                        Serializable::class.java.isAssignableFrom(Branch::class.java)) {
                    // A value of another type under "branch" makes this cast throw
                    // ClassCastException.
                    __branch = bundle.get("branch") as Branch?
                } else {
                    throw UnsupportedOperationException(Branch::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__branch == null) {
                    throw IllegalArgumentException(
                            "Argument \"branch\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"branch\" is missing and does not have an android:defaultValue")
            }
            val __isCollection : Boolean
            // A missing key falls back to false, matching the constructor default.
            if (bundle.containsKey("isCollection")) {
                __isCollection = bundle.getBoolean("isCollection")
            } else {
                __isCollection = false
            }
            return BranchMenuFragmentArgs(__branch, __isCollection)
        }
    }
}
