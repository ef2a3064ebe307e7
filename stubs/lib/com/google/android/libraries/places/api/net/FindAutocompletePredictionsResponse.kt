package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

/** Stand-in for the Places SDK's autocomplete answer. */
class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)
