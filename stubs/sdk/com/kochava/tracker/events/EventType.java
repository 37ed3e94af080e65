// Stand-in for the Kochava event types: only the one the app sends.
package com.kochava.tracker.events;

public enum EventType {
    DEEPLINK,
    CHECKOUT_START
}
