/*
 * Function reference bound to a PlaceDetailsFragment receiver, describing itself as updateUi and
 * forwarding each Place it gets to PlaceDetailsFragment.zza.
 */
package com.google.android.libraries.places.widget

import com.google.android.libraries.places.api.model.Place
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class zzac(receiver: Any?) :
    Function1<Place, Unit>,
    FunctionReferenceImpl(1, receiver, PlaceDetailsFragment::class.java, "updateUi", "updateUi(Lcom/google/android/libraries/places/api/model/Place;)V", 0) {
    override fun invoke(place: Place) {
        // The receiver is cast on every call, so a receiver of another type fails here rather than
        // at construction.
        PlaceDetailsFragment.zza(receiver as PlaceDetailsFragment, place)
    }

}
