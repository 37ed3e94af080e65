/*
 * Holds only a cuisine's name; Branch lists these in cuisineTypes.
 */
package com.evnelia.models

import java.io.Serializable

class CuisineType(
    val name: String? = null
) : Serializable
