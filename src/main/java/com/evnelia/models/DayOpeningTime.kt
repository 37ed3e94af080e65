package com.evnelia.models

import java.io.Serializable

/**
 * The hours of one weekday ("MONDAY" … "SUNDAY"), e.g. "11:00" to "22:00", for a service's order
 * type (null: every service).
 */
class DayOpeningTime(
    val dayOfWeek: String? = null,
    val openTime: String? = null,
    val closeTime: String? = null,
    val orderType: String? = null
) : Serializable
