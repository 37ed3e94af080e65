package com.evnelia.models

import java.io.Serializable

/**
 * name and description are the base language; the 2 and 3 variants are the second and third
 * languages. products are the category's items on the menu, in display order.
 */
class Category(
    val name: String? = null,
    val name2: String? = null,
    val name3: String? = null,
    val description: String? = null,
    val description2: String? = null,
    val description3: String? = null,
    val products: List<Product>? = null
) : Serializable
