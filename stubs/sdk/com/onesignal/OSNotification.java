// Stand-in for a OneSignal notification: only the launch URL the app reads.
package com.onesignal;

public class OSNotification {

    private final String launchURL;

    public OSNotification(String launchURL) {
        this.launchURL = launchURL;
    }

    public String getLaunchURL() {
        return launchURL;
    }
}
