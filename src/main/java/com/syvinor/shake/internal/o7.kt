/*
 * Keeps an uploaded ticket's values exactly as constructed and only returns them. d() hands back
 * the click callback without calling it, so the code that binds the row must invoke it. Only the
 * screenshot location may be null.
 */
package com.syvinor.shake.internal

/**
 * An uploaded ticket (q7's component): description, latest message, time label, read state,
 * screenshot location, and the callback a tap hands the ticket id to.
 */
internal class o7(
    private val description: String,
    private val message: String,
    private val time: String,
    private val read: Boolean,
    private val screenshot: String?,
    private val onClick: (String) -> Unit,
    private val id: String
) {
    fun i(): String = description
    fun f(): String = message
    fun h(): String = time
    fun e(): Boolean = read
    fun c(): String? = screenshot
    fun d(): (String) -> Unit = onClick
    fun g(): String = id
}
