/*
 * Decodes the whole array, from offset zero to its size, in one BitmapFactory call; a null array
 * skips decoding and gives null.
 */
package com.syvinor.shake.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Screenshot data (encoded image bytes) to a Bitmap; none when there is no data or it can't be decoded. */
internal object b9 {
    fun a(data: ByteArray?): Bitmap? = data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
}
