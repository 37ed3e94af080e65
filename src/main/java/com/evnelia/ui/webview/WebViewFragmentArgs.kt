/*
 * Reads the web view's optional url from a Bundle and falls back to an empty string.
 */
package com.evnelia.ui.webview

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Navigation arguments for the web view: the page to open ("" when none was given).
 */
data class WebViewFragmentArgs(
    val url: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            // getString is called only when the key exists, and its result is taken as non-null.
            val __url: String = if (bundle.containsKey("url")) bundle.getString("url")!! else ""
            return WebViewFragmentArgs(__url)
        }
    }
}
