// Stand-in for the Facebook SDK entry point: no Facebook service here; initialising does nothing (no network).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }

    /** Never initialised here: there is no Facebook app id to start with. */
    public static boolean isInitialized() {
        return false;
    }
}
