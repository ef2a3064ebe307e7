package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task

/** Stand-in for the Places SDK's client (the SDK is not served here): the calls the app makes. */
interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>
}
