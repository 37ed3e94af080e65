/*
 * Holds a subcategory's id, name and businessCategoryId, each of which may be null.
 */
package com.evnelia.models

import java.io.Serializable

class BusinessSubCategory(
    val id: Int? = null,
    val name: String? = null,
    val businessCategoryId: Int? = null
) : Serializable
