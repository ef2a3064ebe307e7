/*
 * Returns the shared SerializableJwksSerializer, whose descriptor ItemsWrapper reports missing
 * fields against.
 */
package app.payload2;

import serialization.KSerializer;

public final class ItemsWrapperCompanion {
    public final KSerializer serializer() {
        return SerializableJwksSerializer.instance;
    }
}
