// Stand-in for CleverTap's push-click listener interface: Java, so implementers may declare the payload nullable or not. Never called here (no push service).
package com.clevertap.android.sdk.pushnotification;

import java.util.HashMap;

public interface CTPushNotificationListener {

    void onNotificationClickedPayloadReceived(HashMap<String, Object> payload);
}
