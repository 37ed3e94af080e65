/*
 * Holds the bug-report user id and metadata in process-wide mutable state that any caller can
 * change.
 */
package com.evnelia.utils

import com.evnelia.models.Customer

/**
 * What the app hands to its bug-report screen: the signed-in user and metadata about the current
 * order. The reporting SDK itself is not part of this build, so they are kept here.
 */
object ShakeHelper {

    var userId: String? = null
        private set

    /**
     * The map is shared by all callers, and a repeated key overwrites the earlier value.
     */
    val metadata = HashMap<String, String>()

    /**
     * A null customer signs the user out of the reports.
     */
    fun registerUser(customer: Customer?) {
        // The customer's id as text, or null when there is no customer or no id.
        userId = customer?.id?.toString()
    }

    fun setMetadata(key: String, value: String) {
        metadata[key] = value
    }
}
