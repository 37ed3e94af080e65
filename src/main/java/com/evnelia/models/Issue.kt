/*
 * Holds nullable code, message and deliveryJobId, converted to and from JSON by IssueJsonAdapter.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Issue(
    var code: String? = null,
    var message: String? = null,
    val deliveryJobId: Int? = null) : Serializable {}
