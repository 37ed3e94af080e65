// Stand-in for OneSignal's device state: the subscription ids the OneSignal stand-in gave to the
// email and SMS number set on it (null for the one not set).
package com.onesignal;

public final class OSDeviceState {

    private final String emailUserId;
    private final String smsUserId;

    OSDeviceState(String emailUserId, String smsUserId) {
        this.emailUserId = emailUserId;
        this.smsUserId = smsUserId;
    }

    public String getEmailUserId() {
        return emailUserId;
    }

    /** No push subscription here: there is no player id. */
    public String getUserId() {
        return null;
    }

    /**
     * This is always false here, since no push subscription is ever made; in OneSignal it reports
     * whether the device is subscribed to push.
     */
    public boolean isSubscribed() {
        return false;
    }

    public String getSmsUserId() {
        return smsUserId;
    }
}
