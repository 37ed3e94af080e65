package com.evnelia.models

import java.io.Serializable

/**
 * id is the id of the customer's Address it was copied from.
 */
class CustomerOrderAddress(
    var id: Int? = null,
    var customerOrderAddressFields: List<CustomerOrderAddressField>? = null
) : Serializable
