// Stand-in for Zendesk Chat's visitor details (name and e-mail prefilled in the chat) and their
// builder. Java types, so nullable Kotlin values are accepted.
package zendesk.chat;

public final class VisitorInfo {

    final String name;

    final String email;

    private VisitorInfo(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String name;

        private String email;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(name, email);
        }
    }
}
