/*
 * Returns the shared DocumentSerializer instance as this type's serializer.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class FirstSerializerProvider {
    public final KSerializer serializer() {
        return DocumentSerializer.INSTANCE;
    }
}
