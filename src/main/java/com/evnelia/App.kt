/*
 * Sets up the application process: it registers CleverTap lifecycle tracking, then turns on
 * Lokalise localisation and Kochava tracking only when their BuildConfig flags allow, and
 * initialises remote config, Koin dependency injection and Cloudinary. After that it configures
 * Crashlytics, Performance, Picasso logging, the Facebook SDK and Firebase Analytics. The
 * analytics steps come last because they read remote config values and may override the defaults
 * set just before them.
 */
package com.evnelia

import android.app.Application
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.cloudinary.android.MediaManager
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.kochava.tracker.Tracker
import com.kochava.tracker.log.LogLevel
import com.lokalise.sdk.Lokalise
import com.evnelia.core.ui.RemoteConfigInterceptor
import com.evnelia.data.local.AppPrefs
import com.evnelia.di.getKoinModules
import com.evnelia.utils.Log
import com.squareup.picasso.Picasso
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

open class App : Application() {

    private fun initLokalise() {
        Lokalise.init(
            this,
            "YOUR_LOKALISE_SDK_TOKEN",
            "YOUR_LOKALISE_PROJECT_ID"
        )
        // Two separate AppPrefs instances supply the saved language and country, which are passed
        // to Lokalise as the locale.
        val language = AppPrefs(applicationContext).getLanguage()
        val country = AppPrefs(applicationContext).getCountry()
        Lokalise.setPreRelease(false)
        Lokalise.logsEnabled = true
        Lokalise.updateTranslations()
        // The locale is applied after a translation update has been requested.
        Lokalise.setLocale(language, country)
    }

    override fun onCreate() {
        // This is registered before super.onCreate(), so the callback is in place before any
        // activity starts.
        ActivityLifecycleCallback.register(this)
        super.onCreate()

        // Set lokalise
        if (BuildConfig.MULTI_LANGUAGE) initLokalise()

        if (BuildConfig.USE_KOCHAVA) {
            Tracker.getInstance().setLogLevel(LogLevel.INFO)
            Tracker.getInstance().startWithAppGuid(applicationContext, "YOUR_KOCHAVA_APP_GUID")
        }
        // Set remote config
        RemoteConfigInterceptor.init()
        // Set koin
        startKoin {
            // Koin gets the application context, not the App instance itself.
            androidContext(this@App.applicationContext)
            modules(
                getKoinModules()
            )
        }
       initCloudinary()
        // Setup crashlytics
        FirebaseCrashlytics.getInstance().apply {
            isCrashlyticsCollectionEnabled = true
            setCustomKey("gitCommitHash", "0fd47c8f")
            setCustomKey("buildTime", "Wed Jun 05 16:29:06 ICT 2024")
        }

        // Setup performance
        FirebasePerformance.getInstance().apply {
            isPerformanceCollectionEnabled = true
        }
        Log.init()
        Picasso.get().setLoggingEnabled(false)

        // A failure here is only logged through Timber, and startup carries on without the
        // Facebook SDK.
        try {
            FacebookSdk.sdkInitialize(applicationContext)
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Collection is first turned on unconditionally; the remote config check below can then
        // turn it off. Only the exact value "false" disables it, and any other value leaves it
        // enabled.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

        if (Firebase.remoteConfig.getString("analytics_collection_enabled") != ""
            && Firebase.remoteConfig.getString("analytics_collection_enabled") == "false"
        ) {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false)
        }

        // The ad personalisation property is written only when the key has a non-empty value. The
        // value "true" maps to "true", and any other value, such as "yes", maps to "false".
        if (Firebase.remoteConfig.getString("allow_ad_personalisation_signals") != "") {
            if (Firebase.remoteConfig.getString("allow_ad_personalisation_signals") == "true") {
                FirebaseAnalytics.getInstance(this)
                    .setUserProperty("allow_personalized_ads", "true")
            } else {
                FirebaseAnalytics.getInstance(this)
                    .setUserProperty("allow_personalized_ads", "false")
            }
        }
    }

    /**
     * Cloudinary is configured with a cloud name only.
     */
    private fun initCloudinary() {
        val config: MutableMap<String, String> = HashMap()
        config["cloud_name"] = "YOUR_CLOUD_NAME"
        MediaManager.init(applicationContext, config)
    }
}
