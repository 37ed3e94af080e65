package com.evnelia.models.dto

import java.io.Serializable

/**
 * No member is read or set by the app yet.
 */
class ChargeSurchargeDTO : Serializable
