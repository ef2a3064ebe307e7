/*
 * Returns the shared ExpectedDocumentSerializer instance as this type's serializer.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class SecondSerializerProvider {
    public final KSerializer serializer() {
        return ExpectedDocumentSerializer.INSTANCE;
    }
}
