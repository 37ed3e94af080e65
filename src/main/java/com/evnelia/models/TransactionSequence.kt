package com.evnelia.models

import java.io.Serializable

/**
 * sequenceID becomes the new order's transId.
 */
class TransactionSequence(
    val sequenceID: String = ""
) : Serializable
