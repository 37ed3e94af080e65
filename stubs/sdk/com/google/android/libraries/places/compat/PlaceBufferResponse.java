// Stand-in for the Places compat PlaceBufferResponse: the places a look-up by id found, readable
// until release().
package com.google.android.libraries.places.compat;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PlaceBufferResponse {

    private final List<Place> places;

    PlaceBufferResponse(@NonNull List<Place> places) {
        this.places = new ArrayList<>(places);
    }

    /** Throws IndexOutOfBoundsException past the places found, and after release(). */
    @NonNull
    public Place get(int position) {
        return places.get(position);
    }

    public void release() {
        places.clear();
    }
}
