/*
 * Maps order type strings to string resource IDs and back, and groups the types for checks.
 * Comparisons are exact and case-sensitive, so a null or unknown type fails both group checks.
 */
package com.evnelia.utils

import com.evnelia.R

object OrderType {
    const val DELIVERY = "DELIVERY"
    const val COLLECTION = "COLLECTION"
    const val CURB_SIDE = "CURB-SIDE"
    const val CATERING = "CATERING"
    const val EAT_IN = "EAT-IN"
    const val ALL = "ALL"

    fun isDeliveryOrCatering(orderType: String?): Boolean {
            return ((orderType == DELIVERY) || (orderType == CATERING))
    }
    fun isCollectionOrCurbSide(orderType: String?): Boolean {
        return ((orderType == COLLECTION) || (orderType == CURB_SIDE))
    }

    /**
     * Unknown IDs fall back to DELIVERY, and known types survive a round trip, e.g. CURB_SIDE goes
     * to storeinfo_curb_side and back to "CURB-SIDE".
     */
    fun fromStringResId(stringId: Int): String {
        return when (stringId) {
            R.string.storeinfo_delivery -> DELIVERY
            R.string.storeinfo_collection -> COLLECTION
            R.string.storeinfo_curb_side -> CURB_SIDE
            R.string.storeinfo_catering -> CATERING
            R.string.storeinfo_eat_in -> EAT_IN
            else -> DELIVERY
        }
    }

    /**
     * ALL and any unknown string map to the delivery resource.
     */
    fun toStringResId(orderType: String): Int {
        return when (orderType) {
            DELIVERY -> R.string.storeinfo_delivery
            COLLECTION -> R.string.storeinfo_collection
            CURB_SIDE -> R.string.storeinfo_curb_side
            CATERING -> R.string.storeinfo_catering
            EAT_IN -> R.string.storeinfo_eat_in
            else -> R.string.storeinfo_delivery
        }
    }

}
