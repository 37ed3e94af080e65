package com.evnelia.models

import java.io.Serializable

/**
 * A published version of the app. With forceUpdate the update dialog cannot be dismissed.
 */
class ApplicationVersion(
    val versionId: String,
    val forceUpdate: Boolean = false,
    val applicationUpdateUrl: String? = null
) : Serializable
