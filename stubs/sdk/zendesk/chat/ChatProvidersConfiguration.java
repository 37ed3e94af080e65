// Stand-in for Zendesk Chat's providers configuration: carries the visitor given to
// Chat.INSTANCE.setChatProvidersConfiguration.
package zendesk.chat;

/**
 * Only the visitor survives build; ChatEngine.engine() reads it back, or null if none was set.
 */
public final class ChatProvidersConfiguration {

    final VisitorInfo visitorInfo;

    private ChatProvidersConfiguration(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private VisitorInfo visitorInfo;

        public Builder withVisitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        public ChatProvidersConfiguration build() {
            return new ChatProvidersConfiguration(visitorInfo);
        }
    }
}
