// Stand-in for Intercom's company and its builder: no chat service here, so the values are
// accepted and not kept (nothing reads them back).
package io.intercom.android.sdk;

public final class Company {

    private Company() {
    }

    public static final class Builder {

        public Builder withName(String name) {
            return this;
        }

        public Builder withCompanyId(String companyId) {
            return this;
        }

        public Company build() {
            return new Company();
        }
    }
}
