/*
 * Function reference bound to a PlaceDetailsFragment receiver, describing itself as
 * onPlaceLoadFailed and passing each Exception to PlaceDetailsFragment.zzb.
 */
package com.google.android.libraries.places.widget

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class zzad(receiver: Any?) :
    Function1<Exception, Unit>,
    FunctionReferenceImpl(1, receiver, PlaceDetailsFragment::class.java, "onPlaceLoadFailed", "onPlaceLoadFailed(Ljava/lang/Exception;)V", 0) {
    override fun invoke(exception: Exception) {
        // The cast happens per call, not when the reference is built.
        PlaceDetailsFragment.zzb(receiver as PlaceDetailsFragment, exception)
    }

}
