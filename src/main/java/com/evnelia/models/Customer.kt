package com.evnelia.models

import java.io.Serializable

/**
 * Every parameter has a default, so Customer() starts a sign-up. registrationDate is written as
 * "yyyy-MM-dd HH:mm:ss".
 */
class Customer(
    val id: Int = 0,
    var email: String? = null,
    var password: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var phone: String? = null,
    var companyId: Int? = null,
    val branchId: Int? = null,
    var country: String? = null,
    var language: String? = null,
    var customerType: String? = null,
    var ipAddress: String? = null,
    var promotionEmail: Boolean = false,
    var promotionSms: Boolean = false,
    var receivePushNotification: Boolean = false,
    val registrationDate: String? = null,
    var oneSignalCredentials: List<OneSignalCredentials>? = null,
    val addresses: List<Address>? = null
) : Serializable
