/*
 * Bundles the company, branch, customer and locale of a registration; every field starts null and
 * is set one by one.
 */
package com.evnelia.models.dto

import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import java.io.Serializable

/**
 * locale is a Locale's toString(), for example "en_GB".
 */
class SendRegisterDetailsDTO : Serializable {
    var company: Company? = null
    var branch: Branch? = null
    var customer: Customer? = null
    var locale: String? = null
}
