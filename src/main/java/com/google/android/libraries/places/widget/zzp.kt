/*
 * Function reference bound to a PlaceDetailsCompactFragment receiver, describing itself as
 * onPlaceLoadFailed and passing each Exception to PlaceDetailsCompactFragment.zzb.
 */
package com.google.android.libraries.places.widget

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class zzp(receiver: Any?) :
    Function1<Exception, Unit>,
    FunctionReferenceImpl(1, receiver, PlaceDetailsCompactFragment::class.java, "onPlaceLoadFailed", "onPlaceLoadFailed(Ljava/lang/Exception;)V", 0) {
    override fun invoke(exception: Exception) {
        // The cast is repeated on every invocation.
        PlaceDetailsCompactFragment.zzb(receiver as PlaceDetailsCompactFragment, exception)
    }

}
