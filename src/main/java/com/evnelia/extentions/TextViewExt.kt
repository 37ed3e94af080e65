/*
 * Switches a TextView between VISIBLE and GONE according to its text.
 */
package com.evnelia.extentions

import android.widget.TextView

/**
 * Shows the view when it has text and removes it from the layout (GONE) when its text is empty.
 */
fun TextView.showIfNotEmpty() {
    setVisible(!text.isNullOrEmpty())
}
