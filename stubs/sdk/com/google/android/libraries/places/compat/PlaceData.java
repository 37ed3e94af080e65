// Part of the Places compat stand-in (not a Places class): the places the stand-in knows, read from
// a data file whose path is the system property "places.file" (relative paths are resolved against
// the working directory). The file is a JSON array of
// {"placeId": "...", "description": "...", "lat": 51.5, "lng": -0.12, "country": "GB"}
// (country optional). It is read again on every query, so a test may change it between calls.
// When the property is unset, or the file is absent or unreadable, no place is known. A small
// London sample is in stubs/places/places.json.
package com.google.android.libraries.places.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PlaceData {

    static final String FILE_PROPERTY = "places.file";

    static final class Entry {
        final String placeId;
        final String description;
        final LatLng latLng;
        @Nullable
        final String country;

        Entry(String placeId, String description, LatLng latLng, @Nullable String country) {
            this.placeId = placeId;
            this.description = description;
            this.latLng = latLng;
            this.country = country;
        }
    }

    private PlaceData() {
    }

    @NonNull
    static List<Entry> read() {
        String location = System.getProperty(FILE_PROPERTY);
        if (location == null || location.isEmpty()) {
            return Collections.emptyList();
        }
        try {
            String text = new String(Files.readAllBytes(Paths.get(location)), StandardCharsets.UTF_8);
            JSONArray array = new JSONArray(text);
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                entries.add(new Entry(o.getString("placeId"), o.getString("description"),
                        new LatLng(o.getDouble("lat"), o.getDouble("lng")),
                        o.has("country") ? o.getString("country") : null));
            }
            return entries;
        } catch (IOException | JSONException | RuntimeException e) {
            System.err.println("Places stand-in: cannot read " + location + ": " + e);
            return Collections.emptyList();
        }
    }
}
