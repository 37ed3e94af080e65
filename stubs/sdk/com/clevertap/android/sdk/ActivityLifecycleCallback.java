// Stand-in for the CleverTap SDK's lifecycle hook: no analytics service here, so registering does nothing.
package com.clevertap.android.sdk;

import android.app.Application;

public final class ActivityLifecycleCallback {

    private ActivityLifecycleCallback() {
    }

    public static void register(Application application) {
        // Nothing to track: the stand-in keeps no session state.
    }
}
