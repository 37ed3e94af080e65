/*
 * A business category whose name defaults to empty and iconUrl to null.
 */
package com.evnelia.models

import java.io.Serializable

class BusinessCategory(
    val id: Int,
    val name: String = "",
    val iconUrl: String? = null
) : Serializable
