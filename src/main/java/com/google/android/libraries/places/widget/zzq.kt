/*
 * Turns a function into a LiveData Observer that takes its identity from that function, so equals
 * and hashCode match across wrappers of it.
 */
package com.google.android.libraries.places.widget

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/** A Kotlin [Observer] that forwards `onChanged` calls to a [Function1].  */
internal class zzq(private val zza: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        zza.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matching needs only an Observer that is a FunctionAdapter with an equal delegate,
        // whatever its class.
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // Hashes the delegate, in line with equals.
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return zza
    }

}
