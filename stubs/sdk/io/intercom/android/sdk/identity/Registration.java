// Stand-in for Intercom's user registration: no chat service here, so the user id is accepted and
// not kept (nothing reads it back).
package io.intercom.android.sdk.identity;

public final class Registration {

    private Registration() {
    }

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        return this;
    }
}
