// Stand-in for CleverTap's push-permission listener interface: CleverTapAPI.promptForPushPermission answers it.
package com.clevertap.android.sdk;

public interface PushPermissionResponseListener {

    void onPushPermissionResponse(boolean accepted);
}
