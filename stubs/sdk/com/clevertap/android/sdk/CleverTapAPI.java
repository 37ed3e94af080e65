// Stand-in for the CleverTap analytics/push SDK: no CleverTap service here and no network. Each
// instanceWithConfig call returns a new instance that records in memory the profiles, events and FCM
// token pushed to it (read them back in tests with getPushedProfiles(), getPushedEvents() and
// getPushedFcmToken()). No push prompt is shown: promptForPushPermission answers the registered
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CleverTapAPI {

    public enum LogLevel {
        VERBOSE
    }

    /** One pushEvent call as it was recorded: the event name and a copy of its properties. */
    public static final class PushedEvent {
        public final String name;
        public final Map<String, Object> properties;

        PushedEvent(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private final Context context;
    private final List<Map<String, Object>> pushedProfiles = new CopyOnWriteArrayList<>();
    private final List<PushedEvent> pushedEvents = new CopyOnWriteArrayList<>();
    private final List<PushPermissionResponseListener> permissionListeners = new CopyOnWriteArrayList<>();
    private volatile String pushedFcmToken;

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
        this.pushedFcmToken = register ? fcmId : null;
    }

    public void pushProfile(Map<String, Object> profile) {
        pushedProfiles.add(profile == null ? new HashMap<>() : new HashMap<>(profile));
    }

    public void pushEvent(String eventName, Map<String, Object> eventActions) {
        pushedEvents.add(new PushedEvent(eventName,
                eventActions == null ? new HashMap<>() : new HashMap<>(eventActions)));
    }

    /** Test hook: copies of the profiles given to pushProfile, oldest first. */
    public List<Map<String, Object>> getPushedProfiles() {
        return Collections.unmodifiableList(new ArrayList<>(pushedProfiles));
    }

    /** Test hook: the events given to pushEvent, oldest first. */
    public List<PushedEvent> getPushedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(pushedEvents));
    }

    /** Test hook: the token last given to pushFcmRegistrationId(token, true), or null. */
    public String getPushedFcmToken() {
        return pushedFcmToken;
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

    private volatile CTInboxStyleConfig shownInboxStyleConfig;

    /** The inbox never loads here, so there are no unread messages. */
    public int getInboxMessageUnreadCount() {
        return 0;
    }

    /** No inbox screen here: the request is only recorded (see getShownInboxStyleConfig()). */
    public void showAppInbox(CTInboxStyleConfig styleConfig) {
        this.shownInboxStyleConfig = styleConfig;
    }

    /** Test hook: the style given to the last showAppInbox call, or null. */
    public CTInboxStyleConfig getShownInboxStyleConfig() {
        return shownInboxStyleConfig;
    }
}
