/*
 * Returns the same shared KeySerializer instance on every serializer() call.
 */
package app.payload2;

import serialization.KSerializer;

public final class ItemSerializerHolder {
    public final KSerializer serializer() {
        return KeySerializer.instance;
    }
}
