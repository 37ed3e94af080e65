/*
 * Returns the message unchanged as a CharSequence, with no formatting or styling added.
 */
package com.syvinor.shake.internal

/** The subtitle text of an uploaded ticket's row: its latest message. */
internal object z8 {
    fun a(message: String): CharSequence = message
}
