// Stand-in for the Places compat AutocompletePredictionBufferResponse: the predictions for one
// query, readable until release().
package com.google.android.libraries.places.compat;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AutocompletePredictionBufferResponse implements Iterable<AutocompletePrediction> {

    private final List<AutocompletePrediction> predictions;

    AutocompletePredictionBufferResponse(@NonNull List<AutocompletePrediction> predictions) {
        this.predictions = new ArrayList<>(predictions);
    }

    @NonNull
    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }

    /**
     * Empties the copied list, so any later iteration yields no predictions.
     */
    public void release() {
        predictions.clear();
    }
}
