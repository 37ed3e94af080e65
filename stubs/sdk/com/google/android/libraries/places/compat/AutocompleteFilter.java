// Stand-in for the Places compat AutocompleteFilter: narrows autocomplete predictions to one
// country (an ISO 3166-1 alpha-2 code such as "GB").
package com.google.android.libraries.places.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AutocompleteFilter {

    @Nullable
    private final String country;

    private AutocompleteFilter(@Nullable String country) {
        this.country = country;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    public static final class Builder {
        @Nullable
        private String country;

        public Builder() {
        }

        @NonNull
        public Builder setCountry(@Nullable String country) {
            this.country = country;
            return this;
        }

        @NonNull
        public AutocompleteFilter build() {
            return new AutocompleteFilter(country);
        }
    }
}
