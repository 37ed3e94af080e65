/*
 * A thin wrapper that sends app logging to Timber.
 */
package com.evnelia.utils

import timber.log.Timber

/**
 * App log over Timber.
 */
object Log {

    fun init() {
        // Planting only when no tree exists stops repeated init calls from doubling every log
        // line.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }

    fun d(message: String?) {
        Timber.d(message)
    }

    fun e(message: String?, tag: String? = null) {
        // A Timber tag applies only to the next log call, so it is set just before Timber.e.
        if (tag != null) Timber.tag(tag)
        Timber.e(message)
    }
}
