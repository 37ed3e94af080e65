/*
 * Reads the address form's one optional argument from the navigation Bundle.
 */
package com.evnelia.ui.address.add

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evnelia.models.Address

/**
 * The address form's arguments: the address to edit, or null for a new one.
 */
data class AddressMapFragmentArgs(val address: Address? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressMapFragmentArgs {
            bundle.classLoader = AddressMapFragmentArgs::class.java.classLoader
            // A missing "address" key gives null, the same as a new address.
            return AddressMapFragmentArgs(bundle.getSerializable("address") as Address?)
        }
    }
}
