/*
 * Holds one shared Address2, built once at class load by c4_2.r from the name "ResponseObserver",
 * PluginStateFactory.instance and a CallbackSwitch given 6.
 */
package app.observer;

import com.google.android.gms.internal.measurement.c4_2;

import app.http.hook.Address2;
import app.lazy.CallbackSwitch;

public abstract class ResponseObserverHolder {
    public static final Address2 responseObserver = c4_2.r(
            "ResponseObserver",
            PluginStateFactory.instance,
            new CallbackSwitch(6)
    );
}
