// Stand-in for the Places compat Place: a place found by id, with its position.
package com.google.android.libraries.places.compat;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    @NonNull
    private final String id;
    @NonNull
    private final LatLng latLng;

    Place(@NonNull String id, @NonNull LatLng latLng) {
        this.id = id;
        this.latLng = latLng;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public LatLng getLatLng() {
        return latLng;
    }
}
