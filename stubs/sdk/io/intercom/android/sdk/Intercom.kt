// Stand-in for the Intercom chat SDK: no chat service here and no network. client() always returns
// the one client (also before initialize). Logging in and updating the user succeed at once; there
// are no conversations, so the unread count is 0 and the unread-count listener is never called.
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

    val unreadConversationCount: Int
        get() = 0

    fun setLauncherVisibility(visibility: Visibility) {
    }

    fun addUnreadConversationCountListener(listener: UnreadConversationCountListener) {
    }

    fun loginIdentifiedUser(registration: Registration, intercomStatusCallback: IntercomStatusCallback) {
        intercomStatusCallback.onSuccess()
    }

    fun updateUser(userAttributes: UserAttributes, intercomStatusCallback: IntercomStatusCallback) {
        intercomStatusCallback.onSuccess()
    }

    fun setUserHash(userHash: String?) {
    }

    fun logout() {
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
