package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

/** Stand-in for the Places SDK's place answer. */
class FetchPlaceResponse(val place: Place)
