// Stand-in for the OneSignal push SDK: no push service here and no network. It keeps in memory the
// external user id, the tags, and the email / SMS number it is given; setting an email or an SMS
// number succeeds at once and gives that subscription a random id (UUID), which getDeviceState()
// then reports. getDeviceState() returns null until an email or SMS number was set. No prompt is
// shown: promptForPushNotifications answers its handler at once with whether notifications are
// enabled for the app (NotificationManager.areNotificationsEnabled() on the context given to
// initWithContext; false before that). No notification is ever opened here, so the opened handler
// is only kept.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class OneSignal {

    public interface PromptForPushNotificationPermissionResponseHandler {
        void response(boolean accepted);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface EmailUpdateHandler {
        void onSuccess();

        void onFailure(EmailUpdateError error);
    }

    public static class EmailUpdateError {
    }

    public interface OSSMSUpdateHandler {
        void onSuccess(JSONObject result);

        void onFailure(OSSMSUpdateError error);
    }

    public static class OSSMSUpdateError {
    }

    public interface OSExternalUserIdUpdateCompletionHandler {
        void onSuccess(JSONObject results);

        void onFailure(ExternalIdError error);
    }

    public static class ExternalIdError {
    }

    private static final Object LOCK = new Object();

    private static Context appContext;
    private static String externalUserId;
    private static final Map<String, String> tags = new LinkedHashMap<>();
    private static String email;
    private static String emailUserId;
    private static String smsNumber;
    private static String smsUserId;
    private static OSNotificationOpenedHandler notificationOpenedHandler;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        synchronized (LOCK) {
            appContext = context == null ? null : context.getApplicationContext();
        }
    }

    /**
     * The app id is ignored here, while OneSignal needs it to start the SDK.
     */
    public static void setAppId(String appId) {
    }

    public static void promptForPushNotifications(boolean fallbackToSettings,
                                                  PromptForPushNotificationPermissionResponseHandler handler) {
        // fallbackToSettings is ignored, since nothing is shown; in OneSignal, true sends a user
        // who denied permission before to the settings screen.
        if (handler != null) {
            handler.response(notificationsEnabled());
        }
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        synchronized (LOCK) {
            notificationOpenedHandler = handler;
        }
    }

    public static void setExternalUserId(String id) {
        synchronized (LOCK) {
            externalUserId = id;
        }
    }

    public static void removeExternalUserId(OSExternalUserIdUpdateCompletionHandler handler) {
        synchronized (LOCK) {
            externalUserId = null;
        }
        if (handler != null) {
            // The handler gets an empty result object, while OneSignal reports success for each
            // channel, such as push.
            handler.onSuccess(new JSONObject());
        }
    }

    public static void setEmail(String newEmail, EmailUpdateHandler handler) {
        synchronized (LOCK) {
            if (emailUserId == null || !Objects.equals(newEmail, email)) {
                emailUserId = UUID.randomUUID().toString();
            }
            email = newEmail;
        }
        if (handler != null) {
            handler.onSuccess();
        }
    }

    public static void setSMSNumber(String newSmsNumber, OSSMSUpdateHandler handler) {
        String id;
        synchronized (LOCK) {
            if (smsUserId == null || !Objects.equals(newSmsNumber, smsNumber)) {
                smsUserId = UUID.randomUUID().toString();
            }
            smsNumber = newSmsNumber;
            id = smsUserId;
        }
        if (handler != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("sms_number", newSmsNumber);
                result.put("sms_user_id", id);
            } catch (JSONException ignored) {
                // put only throws for a null key or a non-finite number
            }
            handler.onSuccess(result);
        }
    }

    public static OSDeviceState getDeviceState() {
        synchronized (LOCK) {
            if (email == null && smsNumber == null) {
                return null;
            }
            return new OSDeviceState(emailUserId, smsUserId);
        }
    }

    /** Answers at once with the tags kept so far (null when there are none). */
    public static void getTags(GetTagsHandler handler) {
        JSONObject result;
        synchronized (LOCK) {
            result = tags.isEmpty() ? null : new JSONObject(tags);
        }
        handler.tagsAvailable(result);
    }

    /** No outcome reporting here; the outcome is dropped. */
    public static void sendOutcomeWithValue(String name, float value) {
    }

    public static void sendTags(JSONObject keyValues) {
        if (keyValues == null) {
            return;
        }
        synchronized (LOCK) {
            Iterator<String> keys = keyValues.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = keyValues.opt(key);
                // Only null and JSON null remove a tag here; OneSignal also deletes a tag sent
                // with an empty string, which this code keeps as an empty value.
                if (value == null || value == JSONObject.NULL) {
                    tags.remove(key);
                } else {
                    tags.put(key, value.toString());
                }
            }
        }
    }

    private static boolean notificationsEnabled() {
        Context context;
        synchronized (LOCK) {
            context = appContext;
        }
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
}
