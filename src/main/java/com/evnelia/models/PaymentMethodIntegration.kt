/*
 * Names a payment method's processor and its key-value integration parameters.
 */
package com.evnelia.models

import java.io.Serializable

class PaymentMethodIntegration(
    val processorName: String? = null,
    val paymentMethodIntegrationParams: List<PaymentMethodIntegrationParam>? = null
) : Serializable
