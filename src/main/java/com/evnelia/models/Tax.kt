package com.evnelia.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * orderType "ALL" applies to every order type. chargeMode 1 charges rate as an amount, 2 charges
 * rate as a fraction of the base that taxRule names.
 */
class Tax(
    val orderType: String? = null,
    val taxRule: String? = null,
    val taxLabel: String? = null,
    val rate: BigDecimal? = null,
    val chargeMode: Int? = null
) : Serializable
