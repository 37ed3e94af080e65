package com.evnelia.extentions

/**
 * The text with every whitespace character removed (" sw1a 1aa " gives "sw1a1aa"); null gives "".
 * Kept in its own file: the top-level removeWS(s) compiles to the same JVM signature.
 */
fun String?.removeWS(): String = this?.replace("\\s".toRegex(), "") ?: ""
