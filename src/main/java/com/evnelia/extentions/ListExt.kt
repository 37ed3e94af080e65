/*
 * Adds the item only when no element equal to it is already present.
 */
package com.evnelia.extentions

fun <T> MutableList<T>.addIfNotContains(item: T) {
    if (!contains(item)) add(item)
}
