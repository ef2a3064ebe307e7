package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

/** Stand-in for the Places SDK's entry point (the SDK is not served here); it reaches no service. */
object Places {
    @JvmStatic
    fun initializeWithNewPlacesApiEnabled(context: Context, apiKey: String) {
    }

    /** A client of the service, which these machines can't reach: every call fails. */
    @JvmStatic
    fun createClient(context: Context): PlacesClient = object : PlacesClient {
        override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest) =
            Tasks.forException<FindAutocompletePredictionsResponse>(IllegalStateException("Places is not reachable"))

        override fun fetchPlace(request: FetchPlaceRequest) =
            Tasks.forException<FetchPlaceResponse>(IllegalStateException("Places is not reachable"))
    }
}
