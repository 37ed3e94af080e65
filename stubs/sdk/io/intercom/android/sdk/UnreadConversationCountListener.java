// Stand-in for Intercom's unread-count listener: a Java interface, so Kotlin lambdas convert to it.
// Called by the stand-in client on each change of the unread count.
package io.intercom.android.sdk;

public interface UnreadConversationCountListener {

    void onCountUpdate(int unreadCount);
}
