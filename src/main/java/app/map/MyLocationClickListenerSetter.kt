/*
 * Backs a function reference to MapClient.setOnMyLocationClickListener, so it can be passed
 * wherever a two-argument function of map and handler is expected. invoke wraps a non-null handler
 * in a ListenerBinder or writes a null interface for a null one, then hands the parcel from the
 * delegate to H with 107. Any RemoteException becomes RemoteCallException, and callers share the
 * companion's single instance.
 */
package app.map

import android.os.RemoteException

import com.google.android.gms.internal.measurement.w_2

import kotlin.jvm.internal.FunctionReferenceImpl

import mapsbinder.ParcelWriter
import mapsclient.ListenerBinder
import mapsclient.MapClient
import mapsettings.RemoteCallException

class MyLocationClickListenerSetter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val map = first as MapClient
        val handler = second as MyLocationClickHandler?
        val delegate: w_2 = map.delegate
        try {
            // A null handler is not wrapped; a null interface goes into the parcel instead.
            if (handler == null) {
                val parcel = delegate.G()
                ParcelWriter.writeStrongInterface(parcel, null)
                delegate.H(parcel, 107)
            } else {
                val binder = ListenerBinder(handler)
                val parcel = delegate.G()
                ParcelWriter.writeStrongInterface(parcel, binder)
                delegate.H(parcel, 107)
            }
        } catch (e: RemoteException) {
            throw RemoteCallException(e)
        }
        return Unit
    }

    companion object {
        @JvmField
        val instance = MyLocationClickListenerSetter(
            2, MapClient::class.java, "setOnMyLocationClickListener",
            "setOnMyLocationClickListener(Lcom/google/android/gms/maps/GoogleMap\$OnMyLocationClickListener;)V", 0
        )
    }
}
