/*
 * One key-value parameter of a workflow setting; value is never null.
 */
package com.evnelia.models

import java.io.Serializable

class WorkFlowSettingParam(
    val key: String? = null,
    val value: String = ""
) : Serializable
