package app.payload2;

import serializers.EnumSerializerFactory;

import serialization.Serializable2;

@Serializable2
public final class Payload {
    public static final PayloadCompanion Companion = new PayloadCompanion();

    public final String name;

    public final String value;

    public Payload(String name, int seen, String value) {
        // Each set bit in seen marks a field that was present in the input.
        if (3 != (seen & 3)) {
            // Bits 0 and 1 must both be set. For example, seen = 1 gives 1 & 3 = 1, so the missing
            // field is reported.
            EnumSerializerFactory.throwMissingFields(seen, 3, JwtHeaderSerializer.instance.getDescriptor());
            throw null;
        }

        this.name = name;
        this.value = value;
    }
}
