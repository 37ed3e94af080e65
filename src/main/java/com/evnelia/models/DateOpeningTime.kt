package com.evnelia.models

import java.io.Serializable

/**
 * Opening hours for one calendar date. specificDate is "yyyy-MM-dd".
 */
class DateOpeningTime(
    @get:JvmName("specificDateValue")
    var specificDate: String? = null
) : Serializable {

    /**
     * Kotlin callers (DateUtil) use this Java-style getter. The property's own getter is renamed
     * on the JVM so the two do not clash.
     */
    fun getSpecificDate(): String? = specificDate
}
