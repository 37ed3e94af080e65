// Stand-in for CleverTap's inbox listener interface: the app implements it; the stand-in never calls it (no inbox here).
package com.clevertap.android.sdk;

public interface CTInboxListener {

    void inboxDidInitialize();

    void inboxMessagesDidUpdate();
}
