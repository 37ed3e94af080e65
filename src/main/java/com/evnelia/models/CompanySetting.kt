/*
 * Company-wide settings; enableDriverTip stays null unless it is given.
 */
package com.evnelia.models

import java.io.Serializable

class CompanySetting(
    val enableDriverTip: Boolean? = null
) : Serializable
