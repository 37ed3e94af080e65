// Stand-in for the CleverTap analytics/push SDK: no CleverTap service here and no network, so the
// profiles, events and FCM token pushed to it go nowhere. No push prompt is shown: promptForPushPermission answers the registered
// PushPermissionResponseListeners later on the main thread with whether notifications are enabled
// for the app (NotificationManager.areNotificationsEnabled()). Inbox and display units never load.
// createNotificationChannel is a no-op.
package com.clevertap.android.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clevertap.android.sdk.displayunits.DisplayUnitListener;
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CleverTapAPI {

    public enum LogLevel {
        VERBOSE
    }

    private final Context context;
    private final List<PushPermissionResponseListener> permissionListeners = new CopyOnWriteArrayList<>();

    private CleverTapAPI(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static CleverTapAPI instanceWithConfig(Context context, CleverTapInstanceConfig config) {
        return new CleverTapAPI(context);
    }

    public static void createNotificationChannel(Context context, String channelId, String channelName,
                                                 String channelDescription, int importance, boolean showBadge) {
        // No push service here: channels are not created.
    }

    public void setCTPushNotificationListener(CTPushNotificationListener listener) {
        // No push arrives here, so the listener is never called.
    }

    public void setCTNotificationInboxListener(CTInboxListener listener) {
        // The inbox never loads here, so the listener is never called.
    }

    public void initializeInbox() {
    }

    public void enableDeviceNetworkInfoReporting(boolean enabled) {
    }

    public void setDisplayUnitListener(DisplayUnitListener listener) {
        // No display units are delivered here, so the listener is never called.
    }

    public void promptForPushPermission(boolean showFallbackSettings) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            return;
        }
        new Handler(main).post(() -> {
            boolean enabled = notificationsEnabled();
            for (PushPermissionResponseListener listener : permissionListeners) {
                listener.onPushPermissionResponse(enabled);
            }
        });
    }

    public void registerPushPermissionNotificationResponseListener(PushPermissionResponseListener listener) {
        if (listener != null && !permissionListeners.contains(listener)) {
            permissionListeners.add(listener);
        }
    }

    public void unregisterPushPermissionNotificationResponseListener(PushPermissionResponseListener listener) {
        permissionListeners.remove(listener);
    }

    public void pushFcmRegistrationId(String fcmId, boolean register) {
    }

    public void pushProfile(Map<String, Object> profile) {
    }

    public void pushChargedEvent(HashMap<String, Object> chargeDetails, ArrayList<HashMap<String, Object>> items) {
    }

    public void pushEvent(String eventName, Map<String, Object> eventActions) {
    }

    private boolean notificationsEnabled() {
        if (context == null) {
            return false;
        }
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager != null && manager.areNotificationsEnabled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The inbox never loads here, so there are no unread messages. */
    public int getInboxMessageUnreadCount() {
        return 0;
    }

    /** No inbox screen here. */
    public void showAppInbox(CTInboxStyleConfig styleConfig) {
    }
}
