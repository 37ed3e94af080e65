// Stand-in for the Maps SDK's CameraUpdate: a change of camera, made by CameraUpdateFactory and
// applied by GoogleMap.moveCamera/animateCamera to the map's current position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /** The camera position after this update, starting from current. */
    abstract CameraPosition applyTo(CameraPosition current);
}
