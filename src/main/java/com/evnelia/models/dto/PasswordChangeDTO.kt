/*
 * Sends a customer id with the current and new passwords for a change.
 */
package com.evnelia.models.dto

import java.io.Serializable

class PasswordChangeDTO(
    val id: Int,
    val oldPassword: String,
    val newPassword: String
) : Serializable
