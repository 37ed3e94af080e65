// Stand-in for the Kochava event types: only the ones the app sends.
package com.kochava.tracker.events;

public enum EventType {
    DEEPLINK,
    REGISTRATION_COMPLETE
}
