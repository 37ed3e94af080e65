/*
 * Serializable fee settings whose six properties are all nullable and start as null;
 * ServiceFeeJsonAdapter reads and writes each by name.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class ServiceFee : Serializable {
    var branchId: Int? = null
    var chargeMode: Int? = null
    var maximumFee: BigDecimal? = null
    var minimumFee: BigDecimal? = null
    var orderType: String? = null
    var rate: BigDecimal? = null
}
