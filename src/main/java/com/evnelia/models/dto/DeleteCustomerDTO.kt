package com.evnelia.models.dto

import java.io.Serializable

/**
 * The password confirms the deletion of the customer with this id.
 */
class DeleteCustomerDTO(
    val password: String,
    val id: Int?
) : Serializable
