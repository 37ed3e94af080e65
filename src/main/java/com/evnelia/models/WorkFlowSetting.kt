package com.evnelia.models

import java.io.Serializable

/**
 * channel is a plain string such as "ANDROID" or "ALL".
 */
class WorkFlowSetting(
    val channel: String? = null,
    val workFlowSettingParams: List<WorkFlowSettingParam>? = null
) : Serializable
