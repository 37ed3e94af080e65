package com.evnelia.models

import java.io.Serializable

/**
 * A branch's menu: its categories in display order, each with its products. The menu list
 * (excludeFields=all) leaves categories out; the single menu carries them.
 */
class Menu(
    val id: Int,
    val categories: List<Category>? = null
) : Serializable
