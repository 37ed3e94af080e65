// Stand-in for Intercom's user attributes and their builder: no chat service here, so the values
// are accepted and not kept (nothing reads them back). Parameters are Java types, so nullable
// Kotlin values (e.g. a null sign-up time) are accepted.
package io.intercom.android.sdk;

public final class UserAttributes {

    private UserAttributes() {
    }

    public static final class Builder {

        public Builder withName(String name) {
            return this;
        }

        public Builder withEmail(String email) {
            return this;
        }

        public Builder withUserId(String userId) {
            return this;
        }

        public Builder withPhone(String phone) {
            return this;
        }

        public Builder withSignedUpAt(Long signedUpAt) {
            return this;
        }

        public Builder withCustomAttribute(String key, Object attribute) {
            return this;
        }

        public Builder withCompany(Company company) {
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes();
        }
    }
}
