// Stand-in for Zendesk Chat (Chat): no chat service here; it keeps the account key and the
// visitor configuration the app sets.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private String accountKey;
    private ChatProvidersConfiguration chatProvidersConfiguration;

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        this.chatProvidersConfiguration = configuration;
    }
}
