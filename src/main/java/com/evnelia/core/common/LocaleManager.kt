/*
 * Returns a context whose resources use the language and country stored in AppPrefs, and also
 * makes that locale the process default, so Locale-based formatting elsewhere follows the same
 * choice.
 */
package com.evnelia.core.common

import android.content.Context
import android.content.res.Configuration
import com.evnelia.data.local.AppPrefs
import java.util.Locale

object LocaleManager {

    /**
     * Returns a context whose configuration carries the stored language and country.
     */
    fun wrap(context: Context): Context {
        val prefs = AppPrefs(context)
        val locale = Locale(prefs.language, prefs.country)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
