// Stand-in for Firebase Remote Config (FirebaseRemoteConfigValue): where a value came from.
package com.google.firebase.remoteconfig;

/**
 * Only getSource is declared here; the Firebase interface also has asString, asBoolean, asLong,
 * asDouble and asByteArray.
 */
public interface FirebaseRemoteConfigValue {
    int getSource();
}
