package com.evnelia.models.dto

import com.evnelia.models.PreOrderTimeSlot
import java.io.Serializable

/**
 * The customer booking a pre-order time slot.
 */
class BookPreOrderTimeSlotRequest(
    val customerID: Int? = null,
    val preOrderTimeSlot: PreOrderTimeSlot? = null
) : Serializable
