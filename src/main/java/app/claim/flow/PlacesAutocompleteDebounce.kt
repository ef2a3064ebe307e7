/*
 * Runs one debounced Places autocomplete query for a field's current text and publishes the
 * predictions into a Compose snapshot list. The text is read after the wait, so the query uses the
 * latest input.
 */
package app.claim.flow

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.delay

class PlacesAutocompleteDebounce(
    private val fieldHolder: State<TextFieldValue>,
    private val placesClient: PlacesClient,
    private val sink: SnapshotStateList<AutocompletePrediction>,
) {
    suspend fun run() {
        // Wait for typing to settle before querying Places.
        delay(300)
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(fieldHolder.value.text)
            .setCountries()
            .build()
        placesClient
            .findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                sink.clear()
                // The list is replaced only on success; this listener runs after run() has
                // returned, and a failed query leaves the earlier predictions in place.
                sink.addAll(response.autocompletePredictions)
            }
    }
}
