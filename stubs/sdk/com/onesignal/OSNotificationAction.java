// Stand-in for the action on an opened OneSignal notification: only its type, with the one type
// the app checks (Opened).
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType {
        Opened
    }

    private final ActionType type;

    public OSNotificationAction(ActionType type) {
        this.type = type;
    }

    public ActionType getType() {
        return type;
    }
}
