/*
 * Parses a phone number for a region and keeps it only when it is valid there.
 */
package com.evnelia.extentions

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

/**
 * The number read as one of the region's (an ISO code such as "GB"; a number with a "+" prefix
 * carries its own country code), or null when it can't be read or is not a valid number there.
 */
fun PhoneNumberUtil.parseAndValidate(number: String, region: String): Phonenumber.PhoneNumber? =
    try {
        // Unreadable input throws NumberParseException and gives null. A number that parses but is
        // valid only elsewhere, such as one with a "+33" prefix checked against "GB", also gives
        // null.
        parse(number, region).takeIf { isValidNumberForRegion(it, region) }
    } catch (e: NumberParseException) {
        null
    }
