// Stand-in for the Kochava events module: no attribution service here; the default user id
// (null clears it) is accepted and dropped.
package com.kochava.tracker.events;

public final class Events {

    private static final Events INSTANCE = new Events();

    private Events() {
    }

    public static Events getInstance() {
        return INSTANCE;
    }

    public void registerDefaultUserId(String userId) {
    }
}
