/*
 * Defers opening the private preferences file from ContextAction index 0 until
 * preferences$delegate is first read.
 */
package app.auth;

import android.content.Context;

import kotlin.LazyKt;

public final class SharedStorage {
    public final kotlin.Lazy preferences$delegate;

    public SharedStorage(Context c) {
        this.preferences$delegate = LazyKt.lazy(new ContextAction(c, 0));
    }
}
