/*
 * A key and value pair in which a missing value defaults to an empty string.
 */
package com.evnelia.models

import java.io.Serializable

class CompanyIntegrationParam(
    val key: String? = null,
    val value: String = ""
) : Serializable
