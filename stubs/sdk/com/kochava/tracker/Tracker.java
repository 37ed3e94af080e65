// Stand-in for the Kochava attribution tracker: no attribution service here; the calls are
// accepted and dropped (no network, nothing in the app reads them back).
package com.kochava.tracker;

import android.content.Context;

import com.kochava.tracker.log.LogLevel;

public final class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public void startWithAppGuid(Context context, String appGuid) {
    }

    public void registerIdentityLink(String name, String identifier) {
    }

    public void setIntelligentConsentGranted(boolean granted) {
    }
}
