/*
 * Applies default remote config settings, then, when asked, copies five colour keys from the
 * active values into a MainViewModel's config, one key at a time.
 */
package com.evnelia.core.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.evnelia.R
import com.evnelia.ui.main.MainViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

/**
 * Remote config set-up, and the theme colours it carries.
 */
object RemoteConfigInterceptor {

    fun init() {
        // An empty settings block keeps every default; nothing here fetches or activates values.
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
    }

    /**
     * Each colour is read from its key as "#RRGGBB" or "#AARRGGBB"; a missing or malformed value
     * keeps the app's own colour.
     */
    fun getConfigData(context: Context, viewModel: MainViewModel) {
        // getString yields the active value for the key; catching RuntimeException covers the
        // IllegalArgumentException from parseColor, so one bad key does not stop the others.
        // Example: #FF0000 gives opaque red.
        fun color(key: String, default: Int): Int =
            try {
                Color.parseColor(Firebase.remoteConfig.getString(key))
            } catch (e: RuntimeException) {
                ContextCompat.getColor(context, default)
            }

        viewModel.config.activeColor = color("active_color", R.color.orange)
        viewModel.config.navbarTextColorList =
            ColorStateList.valueOf(color("navbar_text_color", R.color.navbar_text))
        viewModel.config.textOpenStatusColor = color("text_open_status_color", R.color.status_open)
        viewModel.config.textPreOrderStatusColor =
            color("text_preorder_status_color", R.color.status_pre_order)
        viewModel.config.textClosedStatusColor =
            color("text_closed_status_color", R.color.status_closed)
    }
}
