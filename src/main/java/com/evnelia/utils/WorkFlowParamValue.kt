/*
 * Holds workflow parameter values as string constants, each spelled exactly like its own name.
 */
package com.evnelia.utils

object WorkFlowParamValue {
    const val geo="geo"

    const val geo_no_map="geo_no_map"

    const val zipcode2_no_geo="zipcode2_no_geo"

    const val autocomplete_only="autocomplete_only"

    const val home="home"

    const val store_listing="store_listing"

    const val business_categories="business_categories"
}
