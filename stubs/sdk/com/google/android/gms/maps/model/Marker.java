// Stand-in for the Maps SDK's Marker: a marker on the stand-in map, with its position, image, title
// and whether its info window (the title bubble) is shown.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Marker {

    @NonNull
    private final LatLng position;
    @Nullable
    private final BitmapDescriptor icon;
    @Nullable
    private String title;

    /** Made by GoogleMap.addMarker, from options that have a position. */
    public Marker(@NonNull MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    @NonNull
    public LatLng getPosition() {
        return position;
    }

    @Nullable
    public BitmapDescriptor getIcon() {
        return icon;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /** No map is drawn here, so there is no info window to show. */
    public void showInfoWindow() {
    }
}
