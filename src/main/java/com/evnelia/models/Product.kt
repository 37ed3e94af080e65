package com.evnelia.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * name and description are the base language; the 2 and 3 variants are the second and third
 * languages. An inactive product is shown as sold out. optionGroups come with the single product
 * (api/v2/products/{id}), not with the menu.
 */
class Product(
    val id: Int,
    val name: String? = null,
    val name2: String? = null,
    val name3: String? = null,
    val description: String? = null,
    val description2: String? = null,
    val description3: String? = null,
    val price: BigDecimal? = null,
    val productPhotoUrl: String? = null,
    val active: Boolean = false,
    val position: Int = 0,
    val categoryId: Int? = null,
    val optionGroups: List<OptionGroup>? = null
) : Serializable
