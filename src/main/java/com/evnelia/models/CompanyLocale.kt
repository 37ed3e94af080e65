/*
 * A company's language and country pair, either of which may be null.
 */
package com.evnelia.models

import java.io.Serializable

class CompanyLocale(
    val language: String? = null,
    val country: String? = null
) : Serializable
