// Stand-in for the Kochava events module's EventType: the standard event kinds the app sends.
package com.kochava.tracker.events;

public enum EventType {
    DEEPLINK,
    PURCHASE,
    REGISTRATION_COMPLETE,
    CHECKOUT_START
}
