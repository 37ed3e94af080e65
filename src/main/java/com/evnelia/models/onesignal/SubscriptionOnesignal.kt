/*
 * Mirrors a OneSignal subscription: its id, token, type, app id and whether it is enabled. Moshi
 * generates its JSON adapter.
 */
package com.evnelia.models.onesignal

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Names follow OneSignal's JSON keys, which is why app_id keeps its underscore.
 */
@JsonClass(generateAdapter = true)
class SubscriptionOnesignal : Serializable {
    var app_id: String? = null
    var enabled: Boolean = false
    var id: String? = null
    var token: String? = null
    var type: String? = null
}
