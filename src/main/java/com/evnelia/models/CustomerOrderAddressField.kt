/*
 * Has the same field shape as AddressField, but every property is read-only once built.
 */
package com.evnelia.models

import java.io.Serializable

class CustomerOrderAddressField(
    val fieldName: String = "",
    val label: String? = null,
    val fieldValue: String = "",
    val addressId: Int? = null
) : Serializable
