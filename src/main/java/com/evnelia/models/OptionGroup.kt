package com.evnelia.models

import java.io.Serializable

/**
 * A choice on a product (or under a chosen option): at least minimum and at most maximum of its
 * options may be picked; maximum 0 means no limit.
 */
class OptionGroup(
    val id: Int? = null,
    val name: String? = null,
    val name2: String? = null,
    val name3: String? = null,
    val minimum: Int = 0,
    val maximum: Int = 0,
    var options: List<Option>? = null
) : Serializable
