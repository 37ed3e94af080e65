// Stand-in for the Places compat AutocompletePrediction: one suggestion for typed text, with the
// id of its place and its full description.
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AutocompletePrediction {

    @NonNull
    private final String placeId;
    @NonNull
    private final String fullText;

    AutocompletePrediction(@NonNull String placeId, @NonNull String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    @NonNull
    public String getPlaceId() {
        return placeId;
    }

    /** The description; the stand-in does not style the matched part, so matchStyle is unused. */
    @NonNull
    public CharSequence getFullText(@Nullable CharacterStyle matchStyle) {
        return fullText;
    }
}
