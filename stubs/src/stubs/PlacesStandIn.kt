// Stand-in for the Google Places service, which these machines can't reach: autocomplete answers
// from the addresses of stubs/seed.json ("places"), a place's position from its lat and lng.
package stubs

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A Places client that knows the seed's places: a query is answered with those whose address holds
 * it (ignoring case), in the countries asked for, if any; a place fetched by its id gives its lat and
 * lng. [queries] keeps the texts asked.
 */
class PlacesStandIn(seedJson: String = File("stubs/seed.json").readText()) : PlacesClient {

    private val places = Json.parseToJsonElement(seedJson).jsonObject["places"]?.jsonArray.orEmpty().map { it.jsonObject }

    val queries = mutableListOf<String?>()

    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        queries += request.query
        val found = places.filter { suggests(it, request.query.orEmpty(), request.countries) }.map { AutocompletePrediction(it.getValue("placeId").jsonPrimitive.content, it.getValue("address").jsonPrimitive.content) }
        return Tasks.forResult(FindAutocompletePredictionsResponse(found))
    }

    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = places.first { it.getValue("placeId").jsonPrimitive.content == request.placeId }
        return Tasks.forResult(FetchPlaceResponse(Place(LatLng(place.getValue("lat").jsonPrimitive.double, place.getValue("lng").jsonPrimitive.double))))
    }

    companion object {
        /** Whether the seed's place answers the query: its address holds it (ignoring case), in the countries asked for, if any. */
        fun suggests(place: JsonObject, query: String, countries: List<String>) =
            place.getValue("address").jsonPrimitive.content.contains(query, ignoreCase = true) &&
                (countries.isEmpty() || place.getValue("country").jsonPrimitive.content in countries)
    }
}
