// Stand-in for Play services' Api: names a service a GoogleApiClient is built for.
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public final class Api {

    @NonNull
    private final String name;

    public Api(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
