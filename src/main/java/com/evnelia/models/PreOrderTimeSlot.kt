package com.evnelia.models

import java.io.Serializable

/**
 * timeSlot is the time shown in the picker; dateAndTimeSlot also carries the date.
 */
class PreOrderTimeSlot(
    val timeSlot: String? = null,
    val dateAndTimeSlot: String? = null
) : Serializable
