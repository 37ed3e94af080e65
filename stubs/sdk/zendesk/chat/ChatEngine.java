// Stand-in for Zendesk Chat's messaging engine: the chat account and visitor that Chat.INSTANCE
// holds when engine() is called (null when Chat was not initialised or no visitor was set).
package zendesk.chat;

public final class ChatEngine {

    public final String accountKey;

    public final String visitorName;

    public final String visitorEmail;

    private ChatEngine(String accountKey, VisitorInfo visitorInfo) {
        this.accountKey = accountKey;
        this.visitorName = visitorInfo == null ? null : visitorInfo.name;
        this.visitorEmail = visitorInfo == null ? null : visitorInfo.email;
    }

    public static ChatEngine engine() {
        ChatProvidersConfiguration configuration = Chat.INSTANCE.chatProvidersConfiguration;
        return new ChatEngine(Chat.INSTANCE.accountKey,
                configuration == null ? null : configuration.visitorInfo);
    }
}
