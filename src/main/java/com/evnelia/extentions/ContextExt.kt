/*
 * Shortcuts on Context that look up a colour, drawable or dimension by resource id, using
 * ContextCompat or the resources.
 */
package com.evnelia.extentions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

fun Context.fetchColor(id: Int): Int = ContextCompat.getColor(this, id)

fun Context.fetchDrawable(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.fetchDimension(id: Int): Float = resources.getDimension(id)
