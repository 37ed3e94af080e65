/*
 * Table record for Moshi whose equals and hashCode follow the inherited id rather than the other
 * fields.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TableName: Persistable() {
    var selected: Boolean = false
    var tableNumber: String? = null
    var active: Boolean? = null
    var branchId: Int? = null
    override fun equals(other: Any?): Boolean {
        if (other !is TableName) {
            return false
        }
        if (this.id != null) {
            return this.id!! == other.id
        }
        // With a null id the instance is unequal to everything, itself included, and hashing falls
        // back to the superclass.
        return false
    }

    override fun hashCode(): Int {
        if (id != null) {
            return javaClass.hashCode() + id.hashCode()
        }
        return super.hashCode()
    }

}
