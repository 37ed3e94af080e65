/*
 * Holds a subscription id and the invalid_identifier flag, which is false by default. Moshi
 * generates its JSON adapter.
 */
package com.evnelia.models.onesignal

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * invalid_identifier is true when OneSignal no longer accepts the player id, which the app reads
 * as an opted-out subscription.
 */
@JsonClass(generateAdapter = true)
class SubscriptionStateOnesignalResponse : Serializable {
    var id: String? = null
    var invalid_identifier: Boolean = false
}
