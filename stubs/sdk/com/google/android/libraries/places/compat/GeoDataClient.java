// Stand-in for the Places compat GeoDataClient: place look-ups and autocomplete predictions
// answered from the stand-in's data file (see PlaceData), as completed Tasks.
// getAutocompletePredictions gives up to 5 places whose description contains the query (ignoring
// case and surrounding spaces), in file order, limited to the filter's country when it names one;
// a blank query gives none. The bounds only bias the real service's ranking; the file order is kept
// here. getPlaceById gives the known places among the ids, in the order asked; when none of them is
// known, the Task fails with an ApiException.
package com.google.android.libraries.places.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class GeoDataClient {

    private static final int MAX_PREDICTIONS = 5;

    GeoDataClient() {
    }

    @NonNull
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(
            @Nullable String query, @Nullable LatLngBounds bounds,
            @Nullable AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        String country = filter == null ? null : filter.getCountry();
        if (!needle.isEmpty()) {
            for (PlaceData.Entry entry : PlaceData.read()) {
                if (predictions.size() == MAX_PREDICTIONS) {
                    break;
                }
                boolean inCountry = country == null || country.equalsIgnoreCase(entry.country);
                if (inCountry && entry.description.toLowerCase(Locale.ROOT).contains(needle)) {
                    predictions.add(new AutocompletePrediction(entry.placeId, entry.description));
                }
            }
        }
        // The Task is already complete when returned, unlike the real client's, which completes
        // later after a network request.
        return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
    }

    @NonNull
    public Task<PlaceBufferResponse> getPlaceById(@NonNull String... placeIds) {
        List<PlaceData.Entry> entries = PlaceData.read();
        List<Place> places = new ArrayList<>();
        for (String id : placeIds) {
            for (PlaceData.Entry entry : entries) {
                if (entry.placeId.equals(id)) {
                    places.add(new Place(entry.placeId, entry.latLng));
                    break;
                }
            }
        }
        if (places.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                    "No place with id " + Arrays.toString(placeIds))));
        }
        return Tasks.forResult(new PlaceBufferResponse(places));
    }
}
