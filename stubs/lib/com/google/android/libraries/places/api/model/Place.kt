package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

/** Stand-in for the Places SDK's place: its position, the one field the app asks for. */
class Place(val location: LatLng?) {

    /** The fields a fetch may ask for. */
    enum class Field { LAT_LNG }
}
