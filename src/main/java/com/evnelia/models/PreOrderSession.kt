package com.evnelia.models

import java.io.Serializable

/**
 * One day offered for pre-ordering. date is "yyyy-MM-dd".
 */
class PreOrderSession(
    val day: String? = null,
    val date: String? = null,
    val preOrderTimeSlots: List<PreOrderTimeSlot>? = null
) : Serializable
