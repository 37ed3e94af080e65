/*
 * Holds the add-item screen's arguments and rebuilds them from the navigation Bundle, key by key.
 */
package com.evnelia.ui.add_item

import android.os.Bundle

import androidx.navigation.NavArgs

import com.evnelia.models.Branch
import com.evnelia.models.Category
import com.evnelia.models.OrderItem
import com.evnelia.models.Product

/**
 * Navigation arguments for the add-item screen. product is required; with isUpdateBasket the
 * screen edits orderItem, the basket line at position.
 */
data class AddItemFragmentArgs(
    val product: Product,
    val branch: Branch? = null,
    val category: Category? = null,
    val orderItem: OrderItem? = null,
    val isUpdateBasket: Boolean = false,
    val position: Int = 0
) : NavArgs {

    companion object {
        /**
         * Throws IllegalArgumentException when "product" is missing or null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddItemFragmentArgs {
            // Sets this class's class loader on the bundle before the Serializable values are
            // read, so the model classes can be resolved.
            bundle.classLoader = AddItemFragmentArgs::class.java.classLoader
            // A value of another type under a key fails the cast with ClassCastException rather
            // than becoming null.
            val product = bundle.getSerializable("product") as Product?
                ?: throw IllegalArgumentException("Required argument \"product\" is missing or null")
            // Optional keys fall back to defaults: absent objects are null, isUpdateBasket is
            // false and position is 0.
            return AddItemFragmentArgs(
                product,
                bundle.getSerializable("branch") as Branch?,
                bundle.getSerializable("category") as Category?,
                bundle.getSerializable("orderItem") as OrderItem?,
                bundle.getBoolean("isUpdateBasket", false),
                bundle.getInt("position", 0)
            )
        }
    }
}
