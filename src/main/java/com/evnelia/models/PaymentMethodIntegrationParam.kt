package com.evnelia.models

import java.io.Serializable

/**
 * key is for example "public_api_key", "connect_account", "account_type" or
 * "automatic_payment_methods_enabled".
 */
class PaymentMethodIntegrationParam(
    val key: String? = null,
    val value: String? = null
) : Serializable
