package com.evnelia.models

import java.io.Serializable

/**
 * vendorName is for example "ONESIGNAL" or "CLEVERTAP".
 */
class CompanyIntegration(
    val vendorName: String? = null,
    val active: Boolean = false,
    val integrationType: IntegrationType? = null,
    val channel: Channel? = null,
    val companyIntegrationParams: List<CompanyIntegrationParam>? = null
) : Serializable
