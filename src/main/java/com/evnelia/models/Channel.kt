/*
 * Declares the two constants a CompanyIntegration's channel field can hold.
 */
package com.evnelia.models

/**
 * The platform a company integration targets. JSON carries the constant's name, and Moshi rejects
 * any other value.
 */
enum class Channel {
    ANDROID,
    ALL
}
