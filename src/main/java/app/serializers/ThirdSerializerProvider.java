/*
 * Returns the shared PendingDocumentSerializer instance as this type's serializer.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ThirdSerializerProvider {
    public final KSerializer serializer() {
        return PendingDocumentSerializer.INSTANCE;
    }
}
