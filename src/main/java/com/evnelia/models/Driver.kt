/*
 * Holds a driver's name, phone, picture URL, location and delivery job id as a Serializable bean.
 * The constructor body overwrites the null initializers, and deliveryJobId, a val without an
 * initializer, is fixed at construction.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Driver : Serializable {
    constructor(name: String? = null, phone: String? = null, profilePictureUrl: String? = null,
                location: Location? = null, deliveryJobId: Int? = null) {
        this.name = name
        this.phone = phone
        this.profilePictureUrl = profilePictureUrl
        this.location = location
        this.deliveryJobId = deliveryJobId
    }

    constructor() : this(null, null, null, null, null) {}

    var name: String? = null
    var phone: String? = null
    var profilePictureUrl: String? = null
    var location: Location? = null
    val deliveryJobId: Int?
}
