// Stand-in for the Kochava event types: only those the app sends.
package com.kochava.tracker.events;

public enum EventType {
    DEEPLINK,
    PURCHASE,
    CHECKOUT_START,
    REGISTRATION_COMPLETE
}
