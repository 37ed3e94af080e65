package com.evnelia.models.rule

import java.io.Serializable

/**
 * No member is read or set by the app yet; the server applies the rule.
 */
class OrderDiscountRule : Serializable
