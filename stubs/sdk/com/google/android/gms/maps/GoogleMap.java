// Stand-in for the Maps SDK's GoogleMap: a plain map with no tiles and no network. It keeps its
// camera position (moveCamera and animateCamera set it at once; the camera-idle listener is then
// called from the main looper, as after a real camera move), its map type, its UI settings and the
// markers added to it, in a list (clear() empties it).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    /** Called when the camera has stopped moving. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 0f);
    private int mapType = MAP_TYPE_NORMAL;
    @Nullable
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap() {
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        // No thread check here, unlike the real map, which throws when called off the main thread.
        cameraPosition = update.applyTo(cameraPosition);
        mainHandler.post(this::cameraIdle);
    }

    public void animateCamera(@NonNull CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    private void cameraIdle() {
        OnCameraIdleListener listener = onCameraIdleListener;
        if (listener != null) {
            listener.onCameraIdle();
        }
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    @NonNull
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Adds a marker at the options' position; null when the options have no position. */
    @Nullable
    public Marker addMarker(@NonNull MarkerOptions options) {
        if (options.getPosition() == null) {
            return null;
        }
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }
}
