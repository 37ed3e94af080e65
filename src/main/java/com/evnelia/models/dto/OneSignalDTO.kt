/*
 * Serializable holder of an app id and notification-type code, both nullable.
 */
package com.evnelia.models.dto

import java.io.Serializable

class  OneSignalDTO: Serializable {
    var app_id: String? = null
    var notification_types: Int? = null
}
