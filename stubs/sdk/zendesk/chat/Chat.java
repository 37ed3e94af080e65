// Stand-in for Zendesk Chat's entry point: no chat service here. init keeps the account key and
// setChatProvidersConfiguration keeps the visitor; ChatEngine.engine() hands both to the
// messaging screen (zendesk.messaging.MessagingActivity).
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    String accountKey;

    ChatProvidersConfiguration chatProvidersConfiguration;

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration chatProvidersConfiguration) {
        this.chatProvidersConfiguration = chatProvidersConfiguration;
    }
}
