/*
 * Holds one picker row's label and whether it is selected, initially false.
 */
package com.evnelia.models

import java.io.Serializable

/**
 * One row of a picker dialog.
 */
class Picker : Serializable {
    var name: String? = null
    var selected: Boolean = false
}
