package com.evnelia.models

import java.io.Serializable

/**
 * name is the base language; name2 and name3 are the second and third languages.
 */
class Option(
    val id: Int? = null,
    val name: String? = null,
    val name2: String? = null,
    val name3: String? = null,
    var optionGroups: List<OptionGroup>? = null
) : Serializable
