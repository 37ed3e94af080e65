/*
 * Models a company as read from the server, with its locales, integrations, address rules and
 * settings. Its helpers answer two questions from that data: whether its deliveryZoneType is
 * located by coordinates, and which rule applies to a named address field.
 */
package com.evnelia.models

import java.io.Serializable

/**
 * companyType is "RESTAURANT", "PORTAL" or "GROCERYPORTAL". deliveryZoneType is one of "ZIPCODE",
 * "ZIPCODE2", "CITYAREA", "RADIUS_MILES", "RADIUS_KILOMETRES", "POLYGON" or "CITYPOLYGON".
 */
class Company(
    val id: Int,
    val name: String? = null,
    val companyType: String? = null,
    val deliveryZoneType: String? = null,
    val companyLocale: CompanyLocale? = null,
    val companyLocales: List<CompanyLocale>? = null,
    val languageLocales: List<LanguageLocale>? = null,
    val companyIntegrations: List<CompanyIntegration>? = null,
    val addressFieldRules: List<AddressFieldRule> = emptyList(),
    val workFlowSettings: List<WorkFlowSetting>? = null,
    val businessCategories: List<BusinessCategory>? = null,
    val locationWebLogoUrl: String? = null,
    val primaryWebHost: String? = null,
    val salesCompanyName: String? = null,
    val clientSendPushNotification: Boolean? = null,
    val companySetting: CompanySetting? = null,
    val paymentMethodIntegrations: List<PaymentMethodIntegration>? = null
) : Serializable {

    /**
     * True for the zone types located by coordinates. Callers use both this property and the
     * function below; the getter is renamed on the JVM so the two do not clash.
     */
    @get:JvmName("deliveryZoneTypePolygonOrRadius")
    val isDeliveryZoneTypePolygonOrRadius: Boolean
        get() = deliveryZoneType in POLYGON_OR_RADIUS_TYPES

    /**
     * Returns the same value as the property, for callers that use function syntax.
     */
    fun isDeliveryZoneTypePolygonOrRadius(): Boolean = isDeliveryZoneTypePolygonOrRadius

    /**
     * Returns the first rule whose fieldName equals name exactly, case included, or null when none
     * matches. The list defaults to empty, so it is never null.
     */
    fun getAddressFieldRule(name: String): AddressFieldRule? =
        addressFieldRules.firstOrNull { it.fieldName == name }

    private companion object {
        /**
         * Any type outside this set gives false, including "ZIPCODE", "CITYAREA" and a null
         * deliveryZoneType.
         */
        val POLYGON_OR_RADIUS_TYPES = setOf("RADIUS_MILES", "RADIUS_KILOMETRES", "POLYGON", "CITYPOLYGON")
    }
}
