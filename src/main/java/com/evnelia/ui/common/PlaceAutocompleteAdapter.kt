/*
 * Feeds place predictions into an AutoCompleteTextView. The filter's performFiltering runs on the
 * filter's worker thread, and fetch blocks there until the Places task finishes or times out.
 * publishResults then swaps in the new prediction list, which replaces ArrayAdapter's own storage
 * for count, items and rows. Each row's text, and the text put in the field on selection, is the
 * prediction's full description.
 */
package com.evnelia.ui.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.AutocompletePrediction
import com.google.android.libraries.places.compat.Places
import com.evnelia.utils.Log
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Place suggestions for an AutoCompleteTextView. Typed text is sent to the Places geo data client
 * on the filter's worker thread, narrowed by [placeFilter] and biased to [bounds]; each row is a
 * [resource] layout whose root is a TextView showing the place's full description.
 *
 * [googleApiClient] is the caller's connection to the Places geo data API; the caller manages
 * its lifecycle.
 */
class PlaceAutocompleteAdapter(
    context: Context,
    resource: Int,
    private val googleApiClient: GoogleApiClient,
    private val bounds: LatLngBounds?,
    private val placeFilter: AutocompleteFilter?
) : ArrayAdapter<AutocompletePrediction>(context, resource) {

    private val geoDataClient = Places.getGeoDataClient(context)
    /**
     * Replaced as a whole by each set of filter results; it is read by getCount, getItem and
     * getView in place of ArrayAdapter's own list.
     */
    private var predictions: List<AutocompletePrediction> = emptyList()

    override fun getCount(): Int = predictions.size

    /**
     * Returns null for a position outside the current predictions instead of throwing.
     */
    override fun getItem(position: Int): AutocompletePrediction? = predictions.getOrNull(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // ArrayAdapter inflates the resource row here and gives it default text, which the next
        // line then overwrites.
        val row = super.getView(position, convertView, parent)
        (row as TextView).text = getItem(position)?.getFullText(null)
        return row
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Blank or null text makes no request and gives an empty result.
            val found = if (constraint.isNullOrBlank()) emptyList() else fetch(constraint.toString())
            return FilterResults().apply {
                values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            predictions = results?.values as? List<AutocompletePrediction> ?: emptyList()
            // An empty list invalidates the data set; a non-empty one reports a change.
            if (predictions.isNotEmpty()) notifyDataSetChanged() else notifyDataSetInvalidated()
        }

        // The field shows the picked place's description, not the prediction object's name.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? AutocompletePrediction)?.getFullText(null)
                ?: super.convertResultToString(resultValue)
    }

    /**
     * Waits up to 60 s for the predictions, on the calling thread (the filter's worker); an error
     * or a time-out gives none.
     */
    private fun fetch(query: String): List<AutocompletePrediction> {
        val task = geoDataClient.getAutocompletePredictions(query, bounds, placeFilter)
        val done = CountDownLatch(1)
        // The direct executor runs the listener on whichever thread completes the task, so the
        // count-down does not wait on the main thread.
        task.addOnCompleteListener({ it.run() }) { done.countDown() }
        // Either a time-out or a failed task ends here with an empty list and the exception's
        // message logged.
        if (!done.await(60, TimeUnit.SECONDS) || !task.isSuccessful) {
            Log.d(task.exception?.message)
            return emptyList()
        }
        val response = task.result
        val list = response.toList()
        // The response buffer is released once its items have been read into the list.
        response.release()
        return list
    }
}
