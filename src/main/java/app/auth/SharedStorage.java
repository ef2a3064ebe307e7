package app.auth;

import android.content.Context;

import kotlin.LazyKt;

public final class SharedStorage {
    public final ri.d_2 preferences$delegate;

    public SharedStorage(Context c) {
        // ContextAction index 0 supplies the auth cache shared preferences for this storage.
        this.preferences$delegate = LazyKt.b(new ContextAction(c, 0));
    }
}
