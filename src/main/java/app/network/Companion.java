/*
 * Supplies the serializer for Payload, always the shared PayloadSerializer INSTANCE.
 */
package app.network;

import serialization.KSerializer;

public final class Companion {
    public final KSerializer serializer() {
        return PayloadSerializer.INSTANCE;
    }
}
