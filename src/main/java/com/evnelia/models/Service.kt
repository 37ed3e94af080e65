/*
 * Serializable holder of service settings; ServiceJsonAdapter maps it to JSON and keeps these
 * initial values for any key the JSON leaves out.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Service : Serializable {
    var branchId: Int? = null
    val active: Boolean = false
    var hasPreOrdering: Boolean = false
    var hasPreOrderSettings: Boolean = false
    var servingNow: Boolean = false
    var minsBeforeClose: Int = 0
    var orderForNow: Boolean = false
    var orderTime: Int = 0
    var orderType: String? = null
    var servedAtTable: Boolean = false
}
