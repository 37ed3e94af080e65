package com.evnelia.extentions

import android.view.View

/**
 * The same as view.setVisible(visible), for callers that pass the view; it lives in its own file
 * because both compile to the same JVM method.
 */
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun <T> MutableList<T>.addIfNotContains(item: T) {
    if (!contains(item)) add(item)
}

/** The value when true, else null: `isEdit then "edit"`. */
infix fun <T> Boolean.then(value: T): T? = if (this) value else null
