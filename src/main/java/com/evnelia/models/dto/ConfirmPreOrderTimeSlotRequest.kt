package com.evnelia.models.dto

import com.evnelia.models.PreOrderTimeSlot
import java.io.Serializable

/**
 * Confirms for the customer the pre-order time slot booked at checkout.
 */
class ConfirmPreOrderTimeSlotRequest(
    val customerID: Int? = null,
    val preOrderTimeSlot: PreOrderTimeSlot? = null
) : Serializable
