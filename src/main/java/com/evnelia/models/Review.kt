package com.evnelia.models

import java.io.Serializable

/**
 * A customer's review of an order: a score from 1 to 5 and a comment. An order without one has
 * not been reviewed.
 */
class Review(
    var id: Int? = null,
    var score: Int? = null,
    var comment: String? = null,
    var customerOrderId: Int? = null,
    var branchId: Int? = null,
    var customerId: Int? = null
) : Serializable
