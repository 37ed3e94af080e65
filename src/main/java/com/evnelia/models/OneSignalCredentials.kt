/*
 * Pairs a customer id with its OneSignal player id; both start null.
 */
package com.evnelia.models

import java.io.Serializable

class OneSignalCredentials : Serializable {
    var customerID: Int? = null
    var playerID: String? = null
}
