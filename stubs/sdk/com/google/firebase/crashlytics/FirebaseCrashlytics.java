// Stand-in for Firebase Crashlytics: no crash-reporting service here. It keeps the collection flag
// it is given (getter + setter, so Kotlin's `isCrashlyticsCollectionEnabled = true` compiles); keys,
// user id and log lines are dropped.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean crashlyticsCollectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return crashlyticsCollectionEnabled;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.crashlyticsCollectionEnabled = enabled;
    }

    public void setCustomKey(String key, String value) {
    }

    public void setUserId(String identifier) {
    }

    public void log(String message) {
    }
}
