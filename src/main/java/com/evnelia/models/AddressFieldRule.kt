package com.evnelia.models

import java.io.Serializable

/**
 * fieldName matches AddressField.fieldName, for example "addressLine1", "postCode" or "zipCode".
 */
class AddressFieldRule(
    val fieldName: String? = null,
    val display: Boolean? = null,
    val required: Boolean? = null
) : Serializable
