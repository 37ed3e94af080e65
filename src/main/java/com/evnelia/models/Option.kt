package com.evnelia.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * name is the base language; name2 and name3 are the second and third languages. price is added
 * to the product's price for each unit; optionGroups are the choices it opens.
 */
class Option(
    val id: Int? = null,
    val name: String? = null,
    val name2: String? = null,
    val name3: String? = null,
    val price: BigDecimal? = null,
    var optionGroups: List<OptionGroup>? = null
) : Serializable
