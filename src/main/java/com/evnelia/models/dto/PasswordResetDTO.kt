package com.evnelia.models.dto

import java.io.Serializable

/**
 * company is the company id.
 */
class PasswordResetDTO(
    val email: String,
    val company: Int
) : Serializable
