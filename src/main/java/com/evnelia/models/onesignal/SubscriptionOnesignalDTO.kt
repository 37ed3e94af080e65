/*
 * Serializable wrapper around one optional subscription, with a generated Moshi adapter.
 */
package com.evnelia.models.onesignal

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class  SubscriptionOnesignalDTO(
    var subscription: SubscriptionOnesignal? = null
): Serializable
