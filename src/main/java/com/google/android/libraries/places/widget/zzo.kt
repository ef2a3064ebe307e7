/*
 * Function reference bound to a PlaceDetailsCompactFragment receiver, describing itself as
 * updateUi and forwarding each Place to PlaceDetailsCompactFragment.zza.
 */
package com.google.android.libraries.places.widget

import com.google.android.libraries.places.api.model.Place
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class zzo(receiver: Any?) :
    Function1<Place, Unit>,
    FunctionReferenceImpl(1, receiver, PlaceDetailsCompactFragment::class.java, "updateUi", "updateUi(Lcom/google/android/libraries/places/api/model/Place;)V", 0) {
    override fun invoke(place: Place) {
        // The receiver is cast on each call, so a receiver of another type fails here.
        PlaceDetailsCompactFragment.zza(receiver as PlaceDetailsCompactFragment, place)
    }

}
