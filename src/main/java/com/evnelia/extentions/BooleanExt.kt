package com.evnelia.extentions

/**
 * The value when true, null when false: `isEmpty().then("") ?: "\n"`.
 */
fun <T> Boolean.then(value: T): T? = if (this) value else null
