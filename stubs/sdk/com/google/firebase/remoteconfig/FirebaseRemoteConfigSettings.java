// Stand-in for Firebase Remote Config settings: no config service here, so the settings carry
// nothing; built through remoteConfigSettings { } and passed to setConfigSettingsAsync.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    /**
     * The Firebase builder has setters such as setMinimumFetchIntervalInSeconds; this one has
     * none.
     */
    public static final class Builder {

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
