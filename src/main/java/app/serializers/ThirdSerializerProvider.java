package app.serializers;

import serialization.KSerializer;

public final class ThirdSerializerProvider {
    /**
     * Always returns the shared PendingDocumentSerializer instance.
     */
    public final KSerializer serializer() {
        return PendingDocumentSerializer.INSTANCE;
    }
}
