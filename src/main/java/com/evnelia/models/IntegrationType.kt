/*
 * Declares the only constant a CompanyIntegration's integrationType field can hold.
 */
package com.evnelia.models

/**
 * JSON carries the constant's name. Moshi rejects any other value.
 */
enum class IntegrationType {
    MARKETING_ANALYTICS_PLATFORM
}
