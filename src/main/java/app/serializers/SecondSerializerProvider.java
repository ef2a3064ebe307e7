package app.serializers;

import serialization.KSerializer;

public final class SecondSerializerProvider {
    /**
     * Always returns the shared ExpectedDocumentSerializer instance.
     */
    public final KSerializer serializer() {
        return ExpectedDocumentSerializer.INSTANCE;
    }
}
