/*
 * Models a company's branch as Moshi reads it: contact details, flags and nested lists such as
 * services, delivery zones and reviews. Derived properties turn those lists into values ready for
 * display, and each is recomputed on every read. canOrderWithOrderType works over
 * availableServices. The delivery values come from the first zone only, and toPlainString keeps
 * the scale, so 25.50 gives "25.50" and 1E+1 gives "10". The review values fall back to 0 when
 * their data is absent.
 */
package com.evnelia.models

import com.evnelia.models.rule.OrderDiscountRule
import com.evnelia.models.rule.PromoCodeDiscountRule
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The parameter order, types and defaults are those BranchJsonAdapter calls, including the
 * synthetic defaults constructor it looks up by reflection. Only the parameters with a default may
 * be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
class Branch(
    val id: Int,
    val name: String?,
    val urlPath: String?,
    val phone: String?,
    val fax: String?,
    val postCode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val town: String?,
    val city: String?,
    val county: String?,
    val country: String?,
    val orderTracking: Boolean,
    val tradingName: String?,
    val registrationDate: String?,
    val dataControllerFirstName: String?,
    val dataControllerLastName: String?,
    val dataControllerPhone: String?,
    val dataControllerEmail: String?,
    val corporateNumber: String?,
    val taxNumber: String?,
    val isSignedDPA: Boolean? = null,
    val locationWebLogoUrl: String? = null,
    val emailFrom: String?,
    val emailOrder: String?,
    val emailClient1: String?,
    val emailClient2: String?,
    val emailClient3: String?,
    val emailClientCC: String?,
    val smsClient: String?,
    val orderConfirmation: Boolean? = null,
    val enableReviews: Boolean? = null,
    val clientSendSms: Boolean? = null,
    val clientSendMail: Boolean? = null,
    val clientSendFax: Boolean? = null,
    val clientPhoneNotify: Boolean? = null,
    val encryptPassword: Boolean? = null,
    val automaticPrinting: Boolean? = null,
    val timeZone: String?,
    val score: Int? = null,
    val active: Boolean = false,
    val archive: Boolean = false,
    val companyId: Int?,
    val latitude: String?,
    val longitude: String?,
    val orderConfirmationSetting: String?,
    val outsourcedDelivery: Boolean? = null,
    val hasReviews: Boolean? = null,
    val hasPreOrdering: Boolean? = null,
    val offline: Boolean = false,
    val paymentMethods: List<PaymentMethod>?,
    val services: List<Service>?,
    val taxes: List<Tax>?,
    val serviceFees: List<ServiceFee>?,
    val dayOpeningTimes: List<DayOpeningTime>?,
    val dateOpeningTimes: List<DateOpeningTime>?,
    val orderDiscountRules: List<OrderDiscountRule>?,
    val promoCodeDiscountRules: List<PromoCodeDiscountRule>?,
    val deliveryZones: List<DeliveryZone>?,
    val cuisineTypes: List<CuisineType>?,
    val businessSubCategories: List<BusinessSubCategory>?,
    val reviews: List<Review>?,
    val branchIntegrations: List<BranchIntegration>?,
    val locationMetaDatas: List<LocationMetaData>?
) : Serializable {

    /**
     * Every service the branch lists, or none when services is null. Service.active is never read
     * from JSON, so it is not used as a filter.
     */
    val availableServices: List<Service>
        get() = services.orEmpty()

    /**
     * Whether a service of this order type allows the given mode: "NOW" needs one serving now and
     * taking orders for now, "LATER" one with pre-ordering, "CLOSE" one that is not serving now.
     * Any other mode gives false.
     */
    fun canOrderWithOrderType(orderType: String?, mode: String): Boolean {
        // Matching uses plain equality, so a null orderType selects only services whose orderType
        // is also null.
        val matching = availableServices.filter { it.orderType == orderType }
        // A service that is serving now but not taking orders for now, and has no pre-ordering,
        // gives false for all three modes. The same service with orderForNow true gives true for
        // "NOW" and false for "CLOSE". A mode in lower case, such as "now", gives false.
        return when (mode) {
            "NOW" -> matching.any { it.servingNow && it.orderForNow }
            "LATER" -> matching.any { it.hasPreOrdering }
            "CLOSE" -> matching.any { !it.servingNow }
            else -> false
        }
    }

    /**
     * The first delivery zone's fee as plain digits, or "" when the branch has no zones.
     */
    val deliveryFee: String
        get() = deliveryZones?.firstOrNull()?.deliveryFee?.toPlainString() ?: ""

    /**
     * The first delivery zone's minimum order as plain digits, or "" when the branch has no zones.
     */
    val minimumDelivery: String
        get() = deliveryZones?.firstOrNull()?.minimumDelivery?.toPlainString() ?: ""

    /**
     * Counts the reviews sent with the branch; 0 when they are left out of the response.
     */
    val reviewCount: Int
        get() = reviews?.size ?: 0

    // This comes from score alone, not from the reviews list. A null score reads as 0, the same as
    // a real score of 0.
    val reviewScore: Int
        get() = score ?: 0
}
