// Stand-in for the Maps SDK's OnMapReadyCallback: told once the map of a SupportMapFragment exists.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {

    void onMapReady(@NonNull GoogleMap map);
}
