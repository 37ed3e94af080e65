// Stand-in for Zendesk Chat's screen configuration: no chat service here, so there are no agents
// whose availability could be shown; the setting is accepted and not kept.
package zendesk.chat;

public final class ChatConfiguration {

    private ChatConfiguration() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public Builder withAgentAvailabilityEnabled(boolean agentAvailabilityEnabled) {
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration();
        }
    }
}
