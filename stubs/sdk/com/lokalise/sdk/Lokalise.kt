// Stand-in for the Lokalise over-the-air translations SDK: no translation service here and no
// network; the app keeps using its bundled string resources. Kotlin, because the app sets the
// Kotlin property `Lokalise.logsEnabled`. setLocale is accepted and dropped (the app stores the
// language itself).
package com.lokalise.sdk

import android.content.Context

object Lokalise {

    var logsEnabled: Boolean = false

    fun init(context: Context, sdkToken: String, projectId: String) {
    }

    fun setPreRelease(preRelease: Boolean) {
    }

    fun updateTranslations() {
    }

    fun setLocale(language: String?, country: String?) {
    }
}
