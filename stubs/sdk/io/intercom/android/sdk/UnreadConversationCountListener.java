// Stand-in for Intercom's unread-count listener: a Java interface, so Kotlin lambdas convert to it.
// Never called here (no chat service, the count stays 0).
package io.intercom.android.sdk;

public interface UnreadConversationCountListener {

    void onCountUpdate(int unreadCount);
}
