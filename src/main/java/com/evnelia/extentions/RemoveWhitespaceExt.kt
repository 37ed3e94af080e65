package com.evnelia.extentions

/**
 * The text with every whitespace character removed (" sw1a 1aa " gives "sw1a1aa"); null gives "".
 */
fun String?.removeWS(): String = this?.replace("\\s".toRegex(), "") ?: ""
