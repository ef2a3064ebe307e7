package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

/** Stand-in for the Places SDK's place request: the place's id and the fields asked for. */
class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {

    class Builder(private val placeId: String, private val placeFields: List<Place.Field>) {
        fun build() = FetchPlaceRequest(placeId, placeFields)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>) = Builder(placeId, placeFields)
    }
}
