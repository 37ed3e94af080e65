/*
 * Holds the review screen's arguments and rebuilds them from a Bundle. branch and order must be
 * present; customer may be absent.
 */
package com.evnelia.ui.orders.review

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder

/**
 * Navigation arguments for writing a review. branch and customerOrder are required.
 */
data class CreateReviewFragmentArgs(
    val branch: Branch,
    val customerOrder: CustomerOrder,
    val customer: Customer? = null
) : NavArgs {
    companion object {
        /**
         * Throws IllegalArgumentException when "branch" or "customerOrder" is missing or null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateReviewFragmentArgs {
            bundle.classLoader = CreateReviewFragmentArgs::class.java.classLoader
            // branch is checked first, so when both are missing the error names branch.
            val branch = requireNotNull(bundle.getSerializable("branch") as Branch?) {
                "Required argument \"branch\" is missing or null"
            }
            val customerOrder = requireNotNull(bundle.getSerializable("customerOrder") as CustomerOrder?) {
                "Required argument \"customerOrder\" is missing or null"
            }
            // customer is not checked, and a missing key gives null.
            return CreateReviewFragmentArgs(branch, customerOrder, bundle.getSerializable("customer") as Customer?)
        }
    }
}
