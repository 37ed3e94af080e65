// Stand-in for the Intercom chat SDK: no chat service here and no network. client() always returns
// the one client (also before initialize). Logging in and updating the user succeed at once. Agent
// replies only arrive through the test hook receiveReplies(n), which raises the unread count;
// displayMessenger() shows the conversations, so they count as read (0), and logout() forgets
// them. Each change of the count is passed to the unread-count listeners.
// Kotlin, so that Kotlin named arguments can be used on its methods (the app calls
// logEvent(eventName = ..., metaData = ...) elsewhere).
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {

    enum class Visibility {
        VISIBLE,
        GONE,
    }

    var unreadConversationCount: Int = 0
        private set

    private val unreadConversationCountListeners = mutableListOf<UnreadConversationCountListener>()

    fun setLauncherVisibility(visibility: Visibility) {
    }

    fun addUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        unreadConversationCountListeners.add(listener)
    }

    fun removeUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        unreadConversationCountListeners.remove(listener)
    }

    /**
     * Opens no screen: only the count drops to 0 and the listeners hear of it, whereas the SDK
     * launches its messenger.
     */
    fun displayMessenger() {
        setUnreadConversationCount(0)
    }

    /** Test hook: agents reply in this many more unread conversations. */
    fun receiveReplies(conversations: Int) {
        setUnreadConversationCount(unreadConversationCount + conversations)
    }

    private fun setUnreadConversationCount(count: Int) {
        unreadConversationCount = count
        unreadConversationCountListeners.toList().forEach { it.onCountUpdate(count) }
    }

    /**
     * Succeeds before returning, whatever the registration, as updateUser does; the SDK answers
     * after contacting Intercom and may fail.
     */
    fun loginIdentifiedUser(registration: Registration, intercomStatusCallback: IntercomStatusCallback) {
        intercomStatusCallback.onSuccess()
    }

    fun updateUser(userAttributes: UserAttributes, intercomStatusCallback: IntercomStatusCallback) {
        intercomStatusCallback.onSuccess()
    }

    fun setUserHash(userHash: String?) {
    }

    fun logout() {
        setUnreadConversationCount(0)
    }

    /** No Intercom service here; the event is dropped. */
    fun logEvent(eventName: String, metaData: Map<String, *>) {
    }

    companion object {
        private val client = Intercom()

        @JvmStatic
        fun initialize(application: Application, apiKey: String?, appId: String?) {
        }

        @JvmStatic
        fun client(): Intercom = client
    }
}
