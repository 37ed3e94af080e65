/*
 * Holds a ticket that has not been uploaded yet and returns its three values unchanged through
 * one-letter getters; only the screenshot may be null.
 */
package com.syvinor.shake.internal

/** A ticket still waiting to upload: description, time label and screenshot data (n7's component). */
internal class l7(private val description: String, private val time: String, private val screenshot: ByteArray?) {
    fun e(): String = description
    fun d(): String = time
    fun c(): ByteArray? = screenshot
}
