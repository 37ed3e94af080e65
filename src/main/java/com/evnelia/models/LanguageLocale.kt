/*
 * A language and country pair offered by a company, with isDefault false by default.
 */
package com.evnelia.models

import java.io.Serializable

class LanguageLocale(
    val language: String? = null,
    val country: String? = null,
    val isDefault: Boolean = false
) : Serializable
