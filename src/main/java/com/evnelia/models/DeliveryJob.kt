/*
 * Holds the fields of a delivery job as a Serializable bean that DeliveryJobJsonAdapter constructs
 * and writes; every field except customerOrderId can be reassigned after construction.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class DeliveryJob : Serializable {
    /**
     * With no primary constructor, the property initializers run first and this body then
     * overwrites them, so the object keeps the passed arguments; each parameter defaults to null
     * or false.
     */
    constructor(vendor: String? = null, trackingLink: String? = null, jobStatus: String? = null,
                deliveryStatus: String? = null, fleet: Fleet? = null, bookingReference: String? = null,
                driver: Driver? = null, eta: ETA? = null, vehicleType: String? = null,
                is3PL: Boolean = false, displayTrackingLink: Boolean = false, issues: List<Issue>? = null,
                customerOrderId: Int? = null) {
        this.vendor = vendor
        this.trackingLink = trackingLink
        this.jobStatus = jobStatus
        this.deliveryStatus = deliveryStatus
        this.fleet = fleet
        this.bookingReference = bookingReference
        this.driver = driver
        this.eta = eta
        this.vehicleType = vehicleType
        this.is3PL = is3PL
        this.displayTrackingLink = displayTrackingLink
        this.issues = issues
        this.customerOrderId = customerOrderId
    }

    constructor() : this(null, null, null, null, null, null, null, null, null, false, false, null, null) {}

    var vendor: String? = null
    var trackingLink: String? = null
    var jobStatus: String? = null
    var deliveryStatus: String? = null
    var fleet: Fleet? = null
    var bookingReference: String? = null
    var driver: Driver? = null
    var eta: ETA? = null
    var vehicleType: String? = null
    var is3PL: Boolean = false
    var displayTrackingLink: Boolean = false
    var issues: List<Issue>? = null
    /**
     * Read-only with no initializer, so it is set once by the constructor and never changes.
     */
    val customerOrderId: Int?
}
