/*
 * Credentials payload; companyId falls back to a fixed default when omitted.
 */
package com.evnelia.models.dto

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LoginDTO(
	var userName: String,
	var password: String,
	var companyId: Int = 692
): Serializable
