/*
 * Models a saved customer address as a list of named fields. Every lookup scans that list and
 * takes the first match.
 */
package com.evnelia.models

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

class Address(
    val id: Int? = null,
    var addressFields: List<AddressField>? = null,
    var isArchive: Boolean? = null,
    var isDefault: Boolean? = null,
    var customerId: Int? = null
) : Serializable {

    /**
     * The value of the first field with this exact name, or null when there is none.
     */
    fun getAddressFieldValue(name: String): String? =
        addressFields?.firstOrNull { it.fieldName == name }?.fieldValue

    /**
     * Read from the "coordinates" field, written as "latitude, longitude". Null when the field is
     * missing or does not hold two numbers.
     */
    val coordinates: LatLng?
        get() {
            // Unlike getAddressFieldValue, the name "coordinates" is matched ignoring case, so
            // "Coordinates" is found too.
            val parts = addressFields
                ?.firstOrNull { it.fieldName.equals("coordinates", ignoreCase = true) }
                ?.fieldValue?.split(",")
                ?.map { it.trim().toDoubleOrNull() }
                ?: return null
            // "51.5, -0.12" gives LatLng(51.5, -0.12), while "51.5" and "a, 2" give null. Any part
            // after the second is ignored.
            val latitude = parts.getOrNull(0) ?: return null
            val longitude = parts.getOrNull(1) ?: return null
            return LatLng(latitude, longitude)
        }
}
