/*
 * A single named value of an Address; strings default to empty.
 */
package com.evnelia.models

import java.io.Serializable

class AddressField(
    var fieldName: String = "",
    var label: String? = null,
    var fieldValue: String = "",
    val addressId: Int? = null
) : Serializable
